/*
 * Anything that can supply a list of PenInfo values.
 */
package unnamed

import com.torvodor.app.insulinpens.models.PenInfo

interface PenInfoHolder {
    val penInfos: List<PenInfo>
}
