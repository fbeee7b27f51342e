/*
 * Before a ScriptFunction runs, a context resolves each argument: ScriptName values are looked up
 * among its variables, other values pass as they are, and ScriptArgs guards the argument count.
 */
package unnamed

/**
 * The app's small script model: values, objects holding named members, functions that a context
 * calls with evaluated arguments.
 */
open class ScriptValue(val value: Any?) {

    /**
     * A null value gives "null", as Kotlin's toString does on null.
     */
    fun asString(): String = value.toString()

    companion object {
        @JvmField
        val TRUE = ScriptValue(true)

        @JvmField
        val FALSE = ScriptValue(false)
    }
}

class ScriptName(val value: String)

/** An object's members by name; a member may be a value or a ScriptFunction. */
class ScriptObject(private val members: MutableMap<String, Any?> = HashMap()) {

    fun has(name: String): Boolean = members.containsKey(name)

    /**
     * Gives null both for a missing member and for one stored as null; has() tells them apart.
     */
    fun get(name: String): Any? = members[name]

    fun put(name: String, value: Any?) {
        members[name] = value
    }
}

fun interface ScriptFunction {
    fun call(context: ScriptContext, args: ArrayList<ScriptValue>): ScriptValue
}

/** Evaluates values in a script: a ScriptName reads the named variable, any other value is itself. */
class ScriptContext(private val variables: Map<String, ScriptValue> = emptyMap()) {

    fun evaluate(value: ScriptValue): ScriptValue {
        val name = value.value
        // An unknown name throws IllegalArgumentException, for example "x is not defined".
        return if (name is ScriptName) variables[name.value] ?: throw IllegalArgumentException("${name.value} is not defined") else value
    }
}

object ScriptArgs {
    @JvmStatic
    fun checkCount(function: String, count: Int, args: List<ScriptValue>) {
        // Only an exact count passes: checkCount("max", 2, [a]) throws "max expects 2 arguments,
        // got 1".
        if (args.size != count) {
            throw IllegalArgumentException(String.format("%s expects %d arguments, got %d", function, count, args.size))
        }
    }
}
