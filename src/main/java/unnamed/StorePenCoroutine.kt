/*
 * Fills the display strings of a scanned pen from the brand selection fragment's state, then
 * stores the scan through the app's pen repository. Name, colour, insulin type and brand are
 * resolved to strings, falling back to the blank string where a value is missing. These are
 * written onto the scan's penData before the store call.
 */
package unnamed

import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.storePenCoroutine(
    fragment: IPInsulinBrandSelectionFragment,
    block: suspend () -> Unit
) {
    val blank = fragment.getString(R.string.blank)

    val penName = fragment.context?.let {
        fragment.context?.getString(getPenNameResId(it, fragment.penInfo?.penType))
    }

    val penColor = fragment.penInfo?.color?.let { color ->
        val context = fragment.context
        context?.let { getColorName(it, color.colorCode) } ?: context?.getString(R.string.blank)
    } ?: blank

    val penType = fragment.insulinType?.getDisplayName(fragment.context) ?: blank

    val penBrand = getBrandName(fragment.context, fragment.insulinBrand?.name)

    // Variant "A" marks the NovoPen 6 name; any other name gives "B".
    val penVariant = if (penName == fragment.context?.resources?.getString(R.string.novo_insulinPenSelection_novoPen6)
    ) "A" else "B"

    fragment.penScanResults?.let { results ->
        results.penData.run {
            this.penType = fragment.penInfo?.penType.toString()
            // A null name leaves whatever name penData already holds.
            if (penName != null) {
                this.penName = penName
            }
            penColorName = penColor.toString()
            insulinTypeName = penType.toString()
            insulinBrandName = penBrand.toString()
            this.penVariant = penVariant.toString()
        }
        App.penRepository?.let { repository ->
            coroutineScope {
                repository.storePenBlock(
                    scanResults = results,
                    penScanResultsFragment = null,
                    coroutineScope = this@storePenCoroutine,
                    fragment = fragment,
                    block = block
                )
            }
        }
    }
}
