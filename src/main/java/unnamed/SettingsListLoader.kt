/*
 * Builds the five rows of the insulin pen settings screen for one pen: name, insulin type, colour,
 * help and about. The display texts come from the PenData and the fragment's resources, and each
 * row's action calls back into IPSettingsFragment with the same data, which may be null.
 */
package unnamed

import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.coroutineScope

class SettingsListLoader(
    private val data: PenData?,
    private val fragment: IPSettingsFragment
) {
    suspend operator fun invoke(): List<SettingsItem> {
        val context = fragment.context

        // There is no colour name when there is no pen or the fragment has no context, for example
        // when it is detached.
        val colorName = if (data != null && context != null) {
            context.getString(penColorNameRes(context, data.color))
        } else {
            null
        }

        // A missing brand name becomes an empty string, which is used for both of the first two
        // InsulinBrand arguments.
        val insulinManufacturer = data?.brandName ?: ""
        val brand = InsulinBrand(
            insulinManufacturer,
            insulinManufacturer,
            ""
        )

        // Name of the pen as stored for this serial number
        val insulinName = App.penRepository?.let { repository ->
            val serialNumber = data?.serialNumber
            // Suspends until the lookup finishes; insulinName is null when there is no repository
            // or no stored pen for the serial number.
            coroutineScope {
                repository.findPen(serialNumber)
            }?.penName
        }

        // infoVisibility 8 equals View.GONE, which hides the info text on the help and about rows.
        return listOf(
            SettingsItem(
                label = fragment.getString(R.string.novo_insulinPenSettings_pen_name),
                info = data?.penName,
                action = { fragment.editPenName(data) }
            ),
            SettingsItem(
                label = fragment.getString(R.string.novo_insulinPenSettings_insulin_type),
                info = data?.let { insulinTypeText(it, fragment.context, it.insulinType, it.brandName) },
                action = {
                    fragment.selectInsulinType(
                        insulinName,
                        data,
                        brand
                    )
                }
            ),
            SettingsItem(
                label = fragment.getString(R.string.novo_insulinPenSettings_color),
                info = colorName,
                action = {
                    fragment.selectColor(
                        data
                    )
                }
            ),
            SettingsItem(
                label = fragment.getString(R.string.novo_insulinPenSettings_help),
                infoVisibility = 8,
                action = { fragment.showHelp(data) }
            ),
            SettingsItem(
                label = fragment.getString(R.string.novo_insulinPenSettings_about),
                infoVisibility = 8,
                action = {
                    fragment.showAbout(
                        data
                    )
                }
            )
        )
    }

}
