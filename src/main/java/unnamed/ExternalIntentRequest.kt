/*
 * Bundles an Intent with the Context to start it, plus title and message string resources; the
 * two-argument constructor supplies fixed automatic-glucose texts.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.freestylelibre.app.cl.R

class ExternalIntentRequest(
    val title: Int,
    val intent: Intent,
    val context: Context
){
    @StringRes
    var message: Int = 0

    constructor(intent: Intent, context: Context) : this(
        R.string.automatic_glucose,
        intent,
        context
    ){
        this.message = R.string.automatic_frestyle2_only
    }
}
