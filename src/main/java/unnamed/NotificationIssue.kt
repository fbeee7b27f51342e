/*
 * Lists notification and alarm problems and turns some of them into dialogs through DialogSource.
 * Only four entries carry title and description strings and report true from shouldShowDialog;
 * buildDialog returns null for the rest.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.freestylelibre.app.cl.R

/**
 * Entries that set nothing default to blank strings and icon 0; no entry here sets iconRes, so
 * icon and dialogIcon give 0.
 */
enum class NotificationIssue(
    @StringRes val nameResId: Int = R.string.blank,
    @StringRes val descriptionResId: Int = R.string.blank,
    @DrawableRes val iconRes: Int = 0,
    val useStringActions: Boolean = false,
) : DialogSource {
    AVAILABLE,
    MULTIPLE_CAUSES,
    NOTIFICATIONS_ARE_DISABLED,
    BLUETOOTH_IS_DISABLED(
        R.string.streaming_error_bluetooth_off,
        R.string.streaming_glucose_error_ble_disabled
    ),
    SIGNAL_LOSS_DURATION_IS_TOO_LONG(
        R.string.signal_loss_title,
        R.string.streaming_glucose_error_signal_loss
    ),
    INTERNAL_NOTIFICATION_STATE_WRONG,
    NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT,
    LOCATION_PERMISSION_DISABLED,
    SOUNDS_AND_VIBRATION_OFF,
    DND_OVERRIDE_FOR_SERIOUS_LOW_ALARM_DISABLED,
    BATTERY_OPTIMIZATION_ON,
    BLUETOOTH_CONNECT_IS_DISABLED(
        R.string.enable_bluetooth_connect_title,
        R.string.automatic_glucose_reading_nearby_device,
        useStringActions = true
    ),
    SENSOR_TERMINATED,
    WARMUP_TRANSITION(
        R.string.sensor_please_wait_title,
        R.string.sensor_please_wait_msg
    );

    val icon: Int get() = iconRes

    /**
     * Because this when is used as an expression, it must name every entry, so a new entry fails
     * to compile until it is placed in one group.
     */
    fun shouldShowDialog(): Boolean = when (this) {
        BLUETOOTH_IS_DISABLED,
        SIGNAL_LOSS_DURATION_IS_TOO_LONG,
        BLUETOOTH_CONNECT_IS_DISABLED,
        WARMUP_TRANSITION -> true

        AVAILABLE,
        MULTIPLE_CAUSES,
        NOTIFICATIONS_ARE_DISABLED,
        INTERNAL_NOTIFICATION_STATE_WRONG,
        NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT,
        LOCATION_PERMISSION_DISABLED,
        SOUNDS_AND_VIBRATION_OFF,
        DND_OVERRIDE_FOR_SERIOUS_LOW_ALARM_DISABLED,
        BATTERY_OPTIMIZATION_ON,
        SENSOR_TERMINATED -> false
    }

    // The grey info icon is not shown in the dialog
    fun dialogIcon(): Int = if (icon == R.drawable.ic_info_grey) 0 else icon

    /**
     * Entries without string actions get a resource dialog whose single action runs positiveAction
     * and then extraAction. Entries with string actions get a non-cancelable dialog with positive
     * and negative buttons, and extraAction is not used. A null context is passed through to
     * AppDialogs.
     */
    override fun buildDialog(
        context: BaseActivity?,
        extraAction: (() -> Unit)?,
        negativeAction: () -> Unit,
        positiveAction: () -> Unit,
    ): AppDialogs.Dialog? {
        return when {
            shouldShowDialog().not() -> null
            useStringActions.not() -> AppDialogs.fromResources(
                context,
                nameResId,
                descriptionResId,
                dialogIcon(),
                { positiveAction(); extraAction?.invoke() }
            )
            else -> AppDialogs.fromStrings(
                context,
                context?.getString(nameResId),
                context?.getString(descriptionResId).toString(),
                cancelable = false,
                positiveAction = { positiveAction() },
                negativeAction = { negativeAction() }
            )
        }
    }
}
