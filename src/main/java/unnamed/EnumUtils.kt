package unnamed

/** Looks up enum entries by their stored code. */
class EnumUtils {

    /** An enum entry with a code that is stored or sent in place of the entry. */
    interface Coded {
        val code: Int
    }

    companion object {
        /** The entry with the given code, or null when none has it. */
        fun <T : Coded> fromCode(code: Int, values: Array<T>): T? = values.firstOrNull { it.code == code }
    }
}
