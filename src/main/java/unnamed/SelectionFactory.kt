/*
 * Builds one selectable row per supported pen model, each carrying the serial numbers already
 * stored for that model.
 */
package unnamed

import android.content.Context
import com.freestylelibre.penabstractionservice.nfc.PenNfcReader
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenInfo

/** The pen models that can be added, each with the serial numbers of the stored pens of that model. */
class SelectionFactory(private val context: Context?) : PenInfoHolder {
    /**
     * Computed once, on first use, so pens stored later do not show up. A null repository gives
     * every model an empty list.
     */
    override val penInfos: List<PenInfo> by lazy {
        val pens = App.penRepository?.getPens().orEmpty()
        PenNfcReader.SUPPORTED_MODELS.map { model ->
            PenInfo(model, pens.filter { it.penType == model }.map { it.serialNumber })
        }
    }

    fun items(): List<NovoPenScanItem> = penInfos.map { info ->
        NovoPenScanItem(context?.getString(getPenNameResId(context, info.penType)) ?: info.penType, null, info)
    }
}
