/*
 * Lookup helpers that turn pen codes and names into string ids, text and colours, each with its
 * own fallback for unknown input.
 */
package unnamed

import android.content.Context
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenColor

/** Names and colours of pen models, insulin types, brands and pen colours, as the strings give them. */

fun getPenNameResId(context: Context, penType: String?): Int = when (penType) {
    "NOVOPEN_6" -> R.string.novo_insulinPenSelection_novoPen6
    "NOVOPEN_ECHO_PLUS" -> R.string.novo_insulinPenSelection_novoPenEchoPlus
    else -> R.string.blank
}

/**
 * An unknown code gives the blank string id rather than null.
 */
fun penColorNameRes(context: Context, colorCode: Int): Int =
    PenColor.fromCode(colorCode)?.nameRes ?: R.string.blank

/**
 * An unknown code gives null here, unlike penColorNameRes.
 */
fun getColorName(context: Context, colorCode: Int): String? =
    PenColor.fromCode(colorCode)?.let { context.getString(it.nameRes) }

/**
 * Unknown colour codes draw in pen_grey; getColor resolves the colour for the context's theme.
 */
fun penColor(data: PenData, context: Context): Int =
    context.getColor(PenColor.fromCode(data.color)?.colorRes ?: R.color.pen_grey)

/**
 * A known brand name gives its label, an unknown one comes back as it is, and null gives an empty
 * string.
 */
fun getBrandName(context: Context?, name: String?): String =
    InsulinBrand.ALL.firstOrNull { it.name == name }?.label ?: name ?: ""

fun insulinTypeText(data: PenData, context: Context?, insulinType: String?, brandName: String?): String? {
    // An unknown type returns null at once, before the brand is read.
    val type = InsulinType.fromName(insulinType)?.getDisplayName(context) ?: return null
    val brand = getBrandName(context, brandName)
    // Type Fast with brand label X gives "Fast, X"; with no brand, just "Fast".
    return if (brand.isEmpty()) type else "$type, $brand"
}
