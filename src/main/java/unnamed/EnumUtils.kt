/*
 * Scans in array order: a duplicate code yields the earliest entry, and no match yields null.
 */
package unnamed

/** Looks up enum entries by their stored code. */
class EnumUtils {

    interface Coded {
        val code: Int
    }

    companion object {
        fun <T : Coded> fromCode(code: Int, values: Array<T>): T? = values.firstOrNull { it.code == code }
    }
}
