/*
 * Models just enough of Kotlin's types to recognise function types: dotted names, annotations with
 * constant arguments, class symbols nested in containers, and class types with arguments. A type
 * reaches its class through getConstructor().getDeclaredClassifier(), which SupertypeToClass uses
 * on supertypes. BuiltInTypes keeps one symbol per full name, DescriptorLookup walks containers to
 * build keys, and FunctionKind splits a class name into kind and arity.
 */
package unnamed

/**
 * The app's small model of Kotlin types, enough for AppUtils' function-type helpers: names,
 * annotations with constant arguments, classes with their package and container, types with
 * their arguments, and the built-in function classes (FunctionN, SuspendFunctionN).
 */
data class Identifier(private val name: String, val special: Boolean = false) {

    /**
     * Both accessors return the raw name and ignore special, though equality still compares it.
     */
    fun identifier(): String = name

    fun asString(): String = name

    companion object {
        @JvmStatic
        fun of(name: String) = Identifier(name)

        /**
         * For example, foo passes, while a.b, <init> and the empty name fail.
         */
        @JvmStatic
        fun isValid(name: String): Boolean =
            name.isNotEmpty() && !name.startsWith('<') && name.none { it in ".;[]/<>:\\" }
    }
}

data class FqName(val value: String) {

    /**
     * Cuts at the last dot: kotlin.coroutines gives kotlin, and kotlin or the empty root gives the
     * empty root.
     */
    fun getParent(): FqName = FqName(value.substringBeforeLast('.', ""))

    /**
     * From the empty root the child is the bare name; otherwise a dot joins them, as in
     * kotlin.ParameterName.
     */
    fun child(name: String): FqName = FqName(if (value.isEmpty()) name else "$value.$name")
}

open class ConstantValue(val value: Any?)

class StringConstant(value: String) : ConstantValue(value)

class IntConstant(value: Int) : ConstantValue(value)

class BuiltInAnnotation(
    val builtIns: BuiltInTypes,
    val fqName: FqName,
    private val arguments: Map<Identifier, ConstantValue>
) {
    /**
     * Returns the map given to the constructor as it is.
     */
    fun valueArguments(): Map<Identifier, ConstantValue> = arguments
}

open class AnnotationSet(private val entries: List<BuiltInAnnotation>) {

    /**
     * Names compare by value; with duplicates the first annotation in the list wins.
     */
    fun find(fqName: FqName): BuiltInAnnotation? = entries.find { it.fqName == fqName }

    fun has(fqName: FqName): Boolean = find(fqName) != null

    /**
     * Gives a new list, not a set, and leaves this set unchanged.
     */
    operator fun plus(annotation: BuiltInAnnotation): List<BuiltInAnnotation> = entries + annotation

    companion object {
        @JvmField
        val EMPTY = AnnotationSet(emptyList())
    }
}

class AnnotationList(entries: List<BuiltInAnnotation>) : AnnotationSet(entries)

object BuiltinNames {
    @JvmField
    val BUILT_INS_PACKAGE = FqName("kotlin")

    object FqNames {
        @JvmField
        val parameterName = BUILT_INS_PACKAGE.child("ParameterName")

        @JvmField
        val extensionFunctionType = BUILT_INS_PACKAGE.child("ExtensionFunctionType")

        @JvmField
        val contextFunctionTypeParams = BUILT_INS_PACKAGE.child("ContextFunctionTypeParams")
    }
}

interface Declaration {
    fun getContainer(): Declaration?
}

interface Classifier

/** A type's head: the classifier it names and the types it extends. */
class TypeConstructor(private val classifier: Classifier?, private val supertypes: Collection<ResolvedType>) {

    fun getDeclaredClassifier(): Classifier? = classifier

    fun supertypes(): Collection<ResolvedType> = supertypes
}

/** A class: its package, its name, and the class it is nested in (null at top level). */
class ClassSymbol @JvmOverloads constructor(
    val packageName: FqName,
    val name: String,
    private val container: ClassSymbol? = null,
    val local: Boolean = false,
    val supertypes: List<ResolvedType> = emptyList()
) : Classifier, Declaration {

    /**
     * DescriptorLookup casts the result back to ClassSymbol to climb the nesting.
     */
    override fun getContainer(): Declaration? = container

    /**
     * Builds a new TypeConstructor on every call, with this symbol as its classifier.
     */
    fun typeConstructor(): TypeConstructor = TypeConstructor(this, supertypes)
}

/** A class's full key: package, the dotted path of class names, and whether it is local. */
class ClassKey(private val packageName: FqName, private val relativeName: String, private val local: Boolean) {

    /**
     * True when the relative path has no dot: Outer is top level, Outer.Inner is not.
     */
    fun isTopLevelClass(): Boolean = !relativeName.contains('.')

    fun isLocalClass(): Boolean = local

    /**
     * The part after the last dot: Outer.Inner gives Inner.
     */
    fun getShortName(): Identifier = Identifier.of(relativeName.substringAfterLast('.'))

    /**
     * Package a.b with Outer.Inner gives a.b.Outer.Inner.
     */
    fun getFqName(): FqName = packageName.child(relativeName)
}

object DescriptorLookup {
    @JvmStatic
    fun classKeyOf(symbol: ClassSymbol): ClassKey {
        // Prepends each enclosing class name: Inner inside Outer inside Top yields
        // Top.Outer.Inner; a container that is not a ClassSymbol fails the cast.
        var relative = symbol.name
        var outer = symbol.getContainer() as ClassSymbol?
        while (outer != null) {
            relative = outer.name + "." + relative
            outer = outer.getContainer() as ClassSymbol?
        }
        return ClassKey(symbol.packageName, relative, symbol.local)
    }
}

interface ResolvedType {
    fun getAnnotations(): AnnotationSet
    fun getArguments(): List<TypeArgument>
    fun getConstructor(): TypeConstructor
}

class TypeArgument(private val type: ResolvedType) {
    fun getType(): ResolvedType = type
}

class ClassType(
    private val annotations: AnnotationSet,
    val symbol: ClassSymbol,
    private val arguments: List<TypeArgument>
) : ResolvedType {
    override fun getAnnotations() = annotations
    override fun getArguments() = arguments
    /**
     * Delegates to the symbol, so each call returns a fresh constructor object.
     */
    override fun getConstructor() = symbol.typeConstructor()
}

object TypeFactory {
    @JvmStatic
    fun create(annotations: AnnotationSet, symbol: ClassSymbol, arguments: List<TypeArgument>) =
        ClassType(annotations, symbol, arguments)
}

object TypeUtils {
    @JvmStatic
    fun asTypeArgument(type: ResolvedType) = TypeArgument(type)

    @JvmStatic
    fun isUpperCaseAt(text: String, index: Int): Boolean = text[index] in 'A'..'Z'

    @JvmStatic
    fun decapitalizeAscii(text: String): String =
        text.map { if (it in 'A'..'Z') it.lowercaseChar() else it }.joinToString("")
}

object CollectionUtils {
    @JvmStatic
    fun <T> addIfNotNull(list: MutableList<T>, element: T?) {
        if (element != null) list.add(element)
    }
}

/** The kinds of built-in function classes, by package and class-name prefix. */
enum class FunctionKind(val packageName: FqName, val prefix: String) {
    Function(BuiltinNames.BUILT_INS_PACKAGE, "Function"),
    SuspendFunction(FqName("kotlin.coroutines"), "SuspendFunction"),
    KFunction(FqName("kotlin.reflect"), "KFunction"),
    KSuspendFunction(FqName("kotlin.reflect"), "KSuspendFunction");

    class KindWithArity(val kind: FunctionKind, val arity: Int)

    companion object {
        /** The kind whose prefix the name has in that package, followed by the arity alone. */
        @JvmStatic
        fun byClassNamePrefix(className: String, packageFqName: FqName): KindWithArity? {
            // The first entry with this package whose prefix starts the name is chosen, and no
            // other entry is tried after it.
            val kind = entries.firstOrNull { it.packageName == packageFqName && className.startsWith(it.prefix) }
                ?: return null
            // The rest must be a whole number: Function2 in kotlin gives Function with arity 2,
            // while a bare Function or FunctionReference gives null.
            val arity = className.substring(kind.prefix.length).toIntOrNull() ?: return null
            return KindWithArity(kind, arity)
        }
    }
}

/** The built-in classes: FunctionN in kotlin, SuspendFunctionN in kotlin.coroutines, and others by name. */
class BuiltInTypes {

    /**
     * One symbol per full name; getOrPut makes it on first request, top level with no supertypes,
     * and returns the same instance after.
     */
    private val classes = HashMap<FqName, ClassSymbol>()

    fun getBuiltInClass(name: String): ClassSymbol = symbol(BuiltinNames.BUILT_INS_PACKAGE, name)

    fun getSuspendFunction(parameterCount: Int): ClassSymbol =
        symbol(FunctionKind.SuspendFunction.packageName, "SuspendFunction$parameterCount")

    private fun symbol(packageName: FqName, name: String): ClassSymbol =
        classes.getOrPut(packageName.child(name)) { ClassSymbol(packageName, name) }

    companion object {
        /**
         * The dot keeps kotlinx packages out, while kotlin and kotlin.coroutines count.
         */
        @JvmStatic
        fun isBuiltInClassifier(symbol: ClassSymbol): Boolean =
            symbol.packageName == BuiltinNames.BUILT_INS_PACKAGE || symbol.packageName.value.startsWith("kotlin.")
    }
}

/** Maps a supertype to the class it names, or null when it names none. */
class SupertypeToClass : (ResolvedType) -> ClassSymbol? {

    /**
     * as? gives null both when there is no classifier and when it is not a ClassSymbol.
     */
    override fun invoke(type: ResolvedType): ClassSymbol? = type.getConstructor().getDeclaredClassifier() as? ClassSymbol

    companion object {
        @JvmField
        val INSTANCE = SupertypeToClass()
    }
}

/** Graph walks take each node's edges from a Neighbors. */
object Dfs {
    interface Neighbors {
        fun getNeighbors(node: Any?): Iterable<*>
    }
}

interface ReflectedClassifier

class ReflectedClass(val jClass: Class<*>) : ReflectedClassifier

class ReflectedType(private val classifier: ReflectedClassifier) {
    fun getReflectedClassifier(): ReflectedClassifier = classifier
}
