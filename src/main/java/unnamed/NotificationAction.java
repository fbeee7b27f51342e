/*
 * Holds one notification button's settings and turns them into a platform Notification.Action on
 * demand. NotificationCompatBuilder calls toAction for each stored action at build time, so one
 * instance can be converted many times with the same extras bundle.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/** A button on a notification: icon, label and the intent it fires. */
public final class NotificationAction {

    public final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final boolean allowGeneratedReplies;
    public final int semanticAction;
    public final boolean contextual;
    public final boolean authenticationRequired;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras,
            RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies,
            int semanticAction, boolean showsUserInterface, boolean contextual, boolean authenticationRequired) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
        // A null extras becomes a new Bundle. A given bundle is kept and written into, so the
        // caller's bundle gains the key below.
        this.extras = extras != null ? extras : new Bundle();
        // showsUserInterface has no field of its own; it lives only in extras and reaches the
        // action through addExtras.
        this.extras.putBoolean("android.support.action.showsUserInterface", showsUserInterface);
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.semanticAction = semanticAction;
        this.contextual = contextual;
        this.authenticationRequired = authenticationRequired;
    }

    public Notification.Action toAction(Context context) {
        // A null icon passes through as a null Icon; otherwise toIcon uses the context to resolve
        // the icon's resources.
        return new Notification.Action.Builder(icon == null ? null : icon.toIcon(context), title, actionIntent)
                .addExtras(extras)
                .setAllowGeneratedReplies(allowGeneratedReplies)
                .setSemanticAction(semanticAction)
                .setContextual(contextual)
                .setAuthenticationRequired(authenticationRequired)
                .build();
    }
}
