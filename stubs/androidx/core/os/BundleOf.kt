// Stand-in for androidx.core.os.bundleOf: a Bundle of key-value pairs.
package androidx.core.os

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        if (value is Parcelable) putParcelable(key, value) else putSerializable(key, value as Serializable?)
    }
}
