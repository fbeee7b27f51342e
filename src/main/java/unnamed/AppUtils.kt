/*
 * Collects unrelated helpers behind one class. Companion functions read app preferences (user
 * tokens, agreement, tutorial and notification flags, stored scan results and exception records),
 * style buttons and text, and convert display units. Another group inspects and builds function
 * types through one shared argument layout: context receivers, then an optional extension
 * receiver, then parameters, then the return type. createFunctionType writes that layout, and
 * getContextReceiverCount, getExtensionReceiverType and getFunctionParameterTypes read it back.
 * Other helpers cover binary search, header byte parsing, stack-trace trimming, glucose range
 * percentages and script method calls, while the instance methods implement the listed interfaces
 * mostly by forwarding to clocks, config flags or registries.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App

import java.io.PrintWriter
import java.io.StringWriter
import java.util.AbstractCollection

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

import org.json.JSONObject

/**
 * Each override below serves one of the implemented interfaces, so a single instance can be handed
 * to any of them; the class holds no instance state of its own.
 */
class AppUtils() : AgreementPolicy, UrlProvider, ValueMapper, Dfs.Neighbors, StackTraceTrimmer, AppVariantProvider,
    ValueSupplier, EventCallback {

    /**
     * The dependencies argument is accepted and ignored, so this builds the same stateless object
     * as the primary constructor.
     */
    constructor(dependencies: Dependencies) : this()

    companion object {

        // Shared mutable count that decrementCounter lowers; nothing in this class raises it.
        @JvmField
        var counter: Int = 0

        // Volatile so a value written by one thread is seen by readers on other threads without
        // extra locking.
        @Volatile
        @JvmField
        var instance: StateHolder? = null

        @Volatile
        @JvmField
        var descPool: PoolHolder? = null

        // Each SymbolMarker here is constructed once, so every marker is a distinct object that
        // callers can tell apart by reference.
        @JvmField
        val EMPTY = SymbolMarker("EMPTY")

        @JvmField
        val OFFER_SUCCESS = SymbolMarker("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = SymbolMarker("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = SymbolMarker("POLL_FAILED")

        @Volatile
        @JvmField
        var current = AppUtils()

        // Shared zero-length arrays, so callers can return an empty result without allocating a
        // new array each time.
        @JvmField
        val emptyIntArray = IntArray(0)

        @JvmField
        val emptyLongArray = LongArray(0)

        @JvmField
        val emptyObjectArray = emptyArray<Any>()

        @JvmField
        val DEFAULT = AppUtils()

        // Only bytes 0 to 3 and byte 7 are compared by getDexVersion; bytes 4 to 6 are never read,
        // because those positions of the input must instead hold digits.
        @JvmField
        val xmlHeaderBytes = byteArrayOf(100, 101, 120, 10, 0, 0, 0, 0)

        @JvmField
        val COMPLETING_ALREADY = SymbolMarker("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN = SymbolMarker("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = SymbolMarker("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = SymbolMarker("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = SymbolMarker("SEALED")

        // Two preallocated empty states that differ only in the flag passed to EmptyState.
        @JvmField
        val EMPTY_NEW = EmptyState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val emptyDescriptorArray = emptyArray<SerialDescriptor>()

        // Attribute arrays for obtainStyledAttributes: the TypedArray returned for one of them is
        // indexed by position in that array, so reordering entries moves every index its readers
        // use.
        @JvmField
        val countDownAttrs = intArrayOf(
            R.attr.countDownSecondsUntilFinished,
            R.attr.countDownTextFinished,
            R.attr.countDownTextPrefix,
            R.attr.countDownTextSuffix
        )

        @JvmField
        val textAppearanceAttrs = intArrayOf(
            R.attr.fontSize,
            R.attr.textColor
        )

        @JvmField
        val glucoseTrendAttrs = intArrayOf(
            R.attr.glucose_trend_internalLayout
        )

        @JvmField
        val lightBarAttrs = intArrayOf(
            R.attr.drawableBackground,
            R.attr.drawableLight,
            R.attr.lightBarSize,
            R.attr.lightCount
        )

        @JvmField
        val chartAttrs = intArrayOf(
            R.attr.axis_fontFace,
            R.attr.axis_font_color,
            R.attr.chart_paddingBottomDips,
            R.attr.chart_paddingLeftDips,
            R.attr.chart_paddingRightDips,
            R.attr.chart_paddingTopDips,
            R.attr.drawBorders,
            R.attr.focusLineColor,
            R.attr.gridColor,
            R.attr.grid_background,
            R.attr.showFocusPointer,
            R.attr.showLegend,
            R.attr.snapBackFocusPointer,
            R.attr.targetRangeColor,
            R.attr.timezoneChangeColor,
            R.attr.x_axis_font_size_normal,
            R.attr.x_axis_font_size_small,
            R.attr.y_axis_font_size
        )

        @JvmField
        val COMMON = AppUtils()

        @JvmField
        val GLOBAL = AppUtils()

        @JvmField
        val STANDARD = AppUtils()

        @JvmStatic
        fun Button.disableButton() {
            // Mirrors enableButton: the enabled flag, background drawable and text colour are
            // switched together so the look always matches the state.
            this.isEnabled = false
            this.background = ContextResources.getDrawable(context, R.drawable.button_white)
            this.setTextColor(this.context.getColor(R.color.black))
        }

        @JvmStatic
        fun Context.getDisplaySize(): Point {
            // Returns the current display metrics in pixels, so the values follow the orientation
            // the resources report.
            return Point(this.resources.displayMetrics.widthPixels, this.resources.displayMetrics.heightPixels)
        }

        @JvmStatic
        fun Context.dpToPx(value: Int): Int {
            // Truncates toward zero rather than rounding; for example, 10 dp at density 2.625
            // gives 26.25, returned as 26.
            return (value * this.resources.displayMetrics.density).toInt()
        }

        @Suppress("unused")
        @JvmStatic
        fun Context.getEditFlow(): Int {
            // Missing preferences and a missing key both fall back to 0, and first throws
            // NoSuchElementException if no entry's ordinal equals the stored value.
            val prefs = PrefsProvider.get(this, false)
            val value = prefs?.getInt("edit_flow", 0) ?: 0
            return IntEnums.values(4).first { IntEnums.ordinal(it) == value }
        }

        @JvmStatic
        fun Button.enableButton() {
            this.isEnabled = true
            this.background = ContextResources.getDrawable(context, R.drawable.button_blue)
            this.setTextColor(this.context.getColor(R.color.white))
        }

        @JvmStatic
        fun decrementCounter() {
            // Stops at zero, so calling this on a counter that is already 0 leaves it unchanged.
            val value = counter
            if (value > 0) {
                counter = value - 1
            }
        }

        @JvmStatic
        fun runNow(runnable: Runnable) {
            // Runs the task synchronously on the calling thread, with no posting or scheduling.
            runnable.run()
        }

        @JvmStatic
        fun extractParameterName(type: ResolvedType): Identifier? {
            // Yields a name only when the annotation has exactly one value argument, that argument
            // is a StringConstant, and its text is a valid identifier; every other case returns
            // null.
            val annotation = type.getAnnotations().find(BuiltinNames.FqNames.parameterName) ?: return null
            val constant = annotation.valueArguments().values.singleOrNull() as? StringConstant
            if (constant != null) {
                val name = constant.value as String?
                if (name != null && Identifier.isValid(name)) {
                    return Identifier.of(name)
                }
            }
            return null
        }

        @JvmStatic
        fun getCardView(index: Int, view: View): CardView? {
            // A RecyclerView is searched by child position; a CardView passed directly is returned
            // as itself, and any other view gives null.
            return when (view) {
                is RecyclerView -> {
                    // getChildAt returns null for an index outside the laid-out children, and that
                    // null is turned into an exception carrying the index and child count.
                    val child = view.getChildAt(index)
                        ?: throw IndexOutOfBoundsException("Index: $index, Size: ${view.childCount}")
                    // A child that exists but is not a CardView yields null rather than an
                    // exception.
                    child as? CardView
                }
                is CardView -> view
                else -> null
            }
        }

        @JvmStatic
        val Context.earlyTerminationCount: Int
            get() {
                val prefs = PrefsProvider.get(this, false)
                // Reads the stored count, defaulting to 0 when the key is absent.
                return prefs?.getInt("found_early_termination", 0)!!
            }

        @JvmStatic
        fun ResolvedType.getValueParameterTypes(): List<ResolvedType> {
            // The Boolean result is discarded; the call has no effect on what is returned.
            isFunctionType()
            val count = getContextReceiverCount()
            // Returns the leading count arguments, which in the shared layout are the
            // context-receiver types, so a type with no context-receiver annotation gives an empty
            // list.
            return if (count == 0) emptyList() else getArguments().subList(0, count).map { it.getType() }
        }

        // Reads the little-endian int stored 40 bytes past the given header offset.
        @JvmStatic
        fun readHeaderInt(offset: Int, bytes: ByteArray): Int {
            // The four bytes at offset+40 through offset+43 must lie inside the array.
            val start = offset + 40 + 0
            // The low three bytes are masked to 0..255 before shifting so their sign bits cannot
            // spread into higher bits.
            val low = (bytes[start].toInt() and 0xff) or
                ((bytes[start + 1].toInt() and 0xff) shl 8) or
                ((bytes[start + 2].toInt() and 0xff) shl 16)
            // The top byte is shifted unmasked, because shifting by 24 discards its sign
            // extension; bytes 01 00 00 00 give 1 and FF FF FF FF give -1.
            return (bytes[start + 3].toInt() shl 24) or low
        }

        @JvmStatic
        fun LiteMessage.ExtensibleMessage.getExtensionOrNull(extension: LiteMessage.MessageExtension): Any? {
            // hasExtension is checked first so an absent extension gives null instead of whatever
            // getExtension returns for it.
            return if (hasExtension(extension)) getExtension(extension) else null
        }

        @JvmStatic
        fun LiteMessage.ExtensibleMessage.getRepeatedExtensionOrNull(
            extension: LiteMessage.MessageExtension,
            index: Int
        ): Any? {
            verifyExtension(extension)
            val descriptor = extension.descriptor
            // Only repeated extensions can be read by index, so a singular one is rejected with
            // IllegalArgumentException.
            if (!descriptor.isRepeated) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val field = extensions.getField(descriptor)
            // A missing field counts as size 0, so any index gives null; a negative index passes
            // this check and then fails inside the list lookup.
            return if (index < (if (field == null) 0 else (field as List<*>).size)) {
                verifyExtension(extension)
                val repeatedDescriptor = extension.descriptor
                if (!repeatedDescriptor.isRepeated) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val values = extensions.getField(repeatedDescriptor) ?: throw IndexOutOfBoundsException()
                // The raw stored element is passed through fromStoredValue so callers get the
                // extension's own value type.
                extension.fromStoredValue((values as List<*>)[index])
            } else {
                null
            }
        }

        @JvmStatic
        fun Classifier.getFunctionClassKind(): FunctionKind? {
            // Each guard returns null early: the classifier must be a built-in class symbol, and
            // it must be top-level and not local.
            if (this !is ClassSymbol) return null
            if (!BuiltInTypes.isBuiltInClassifier(this)) return null

            val classId = DescriptorLookup.classKeyOf(this)
            if (!classId.isTopLevelClass() || classId.isLocalClass()) return null
            val className = classId.getShortName().asString()
            val packageFqName = classId.getFqName().getParent()

            // The kind is matched from the class name prefix and package, for example a name with
            // a numeric arity suffix; an unmatched name gives null.
            val functionClassKind = FunctionKind.byClassNamePrefix(className, packageFqName) ?: return null
            return functionClassKind.kind
        }

        @JvmStatic
        fun ResolvedType.getExtensionReceiverType(): ResolvedType? {
            // The Boolean result is discarded.
            isFunctionType()
            if (getAnnotations().find(BuiltinNames.FqNames.extensionFunctionType) == null) return null
            // In the shared layout the extension receiver sits immediately after the context
            // receivers, so their count is its index.
            val index = getContextReceiverCount()
            return getArguments()[index].getType()
        }

        @JvmStatic
        fun ResolvedType.getFunctionParameterTypes(): List<TypeArgument> {
            isFunctionType()
            val arguments = getArguments()
            // Skips the context receivers plus one more slot when the type is marked as an
            // extension function type.
            val first = getContextReceiverCount() + (if (isFunctionType() &&
                getAnnotations().find(BuiltinNames.FqNames.extensionFunctionType) != null) 1 else 0)
            // Drops the final argument, the return type; for example, one context receiver plus an
            // extension receiver with arguments [C, R, P1, P2, Ret] gives first = 2 and the result
            // [P1, P2].
            return arguments.subList(first, arguments.size - 1)
        }

        // Returns the three-digit version of a dex header ("dex\n", three digits, '\0') at offset, or -1.
        @JvmStatic
        fun getDexVersion(offset: Int, bytes: ByteArray): Int {
            // At least 8 bytes must remain from offset, otherwise the check short-circuits before
            // any byte is read.
            val valid = bytes.size - offset >= 8 && run {
                for (j in 0 until 4) {
                    if (bytes[offset + j] != xmlHeaderBytes[j]) return@run false
                }
                for (j in 4 until 7) {
                    val digit = bytes[offset + j]
                    // Bytes 4 to 6 must be ASCII digits '0' to '9' (48 to 57).
                    if (digit < 48 || digit > 57) return@run false
                }
                bytes[offset + 7] == xmlHeaderBytes[7]
            }
            if (!valid) {
                return -1
            }
            // Combines the three digits in decimal; digit bytes 48, 51 and 53 give 0*100 + 3*10 +
            // 5 = 35.
            val hundreds = (bytes[offset + 4] - 48) * 100
            val tens = (bytes[offset + 5] - 48) * 10 + hundreds
            return bytes[offset + 6] - 48 + tens
        }

        @JvmStatic
        fun ResolvedType.isFunctionType(): Boolean {
            val classifier = this.getConstructor().getDeclaredClassifier() ?: return false
            val functionKind: FunctionKind? = classifier.getFunctionClassKind()
            // Plain and suspend function kinds both count; any other kind, or a type with no
            // declared classifier, gives false.
            return functionKind == FunctionKind.Function || functionKind == FunctionKind.SuspendFunction
        }

        // A declaration with no container is treated as top-level.
        @JvmStatic
        fun Declaration.isTopLevel(): Boolean = this.getContainer() == null

        @JvmStatic
        val Context.isNoteEdited: Boolean
            get() {
                val prefs = PrefsProvider.get(this, false)
                return prefs?.getBoolean("is_note_edited", false) ?: false
            }

        @JvmStatic
        fun ResolvedType.isSuspendFunctionType(): Boolean {
            val classifier = this.getConstructor().getDeclaredClassifier()
            // Only the suspend kind matches, so a plain function type gives false here even though
            // isFunctionType accepts it.
            return classifier?.getFunctionClassKind() == FunctionKind.SuspendFunction
        }

        @JvmStatic
        fun ReflectedType.toKClassClassifier(): ReflectedClass {
            val classifier: ReflectedClassifier = this.getReflectedClassifier()
            // Any classifier other than a ReflectedClass, such as a type parameter, fails with
            // IllegalStateException through error.
            return if (classifier is ReflectedClass) classifier
            else error("Only KClass supported as classifier, got $classifier")
        }

        @JvmStatic
        val App.lastPresentedAlarm: String?
            get() {
                val prefs = PrefsProvider.get(this, false)
                // Returns the empty-string default when the key is absent; null comes back only
                // when no preferences object is available.
                return prefs?.getString("last_presented_alarm", "")
            }

        @JvmStatic
        val Context.lastSasException: SasExceptionType.Entry
            get() {
                val prefs = PrefsProvider.get(this, false)
                // A missing preferences object and a missing key both become an empty string,
                // which takes the NONE branch below.
                val dataString = prefs?.getString("last_sas_exception", "") ?: ""
                var output: SasExceptionType.Entry

                if (dataString.isEmpty()) {
                    output = SasExceptionType.Entry(SasExceptionType.NONE, 0L, 0L)
                } else {

                    try {
                        val jsonObject = JSONObject(dataString)
                        var sasExceptionTime = 0L
                        var sasExceptionType = 0
                        var sasExceptionExtra = 0L

                        // Each missing tag is logged and its value is left at 0 instead of failing
                        // the whole read.
                        if (!jsonObject.has("last_sas_exception_time")) {
                            AppLog.error("Json missing %s tag [%s]", "last_sas_exception_time", dataString)
                        } else {
                            sasExceptionTime = jsonObject.getLong("last_sas_exception_time")
                        }

                        if (!jsonObject.has("last_sas_exception_type")) {
                            AppLog.error("Json missing %s tag [%s]", "last_sas_exception_type", dataString)
                        } else {
                            sasExceptionType = jsonObject.getInt("last_sas_exception_type")
                        }

                        if (!jsonObject.has("last_sas_exception_extra")) {
                            AppLog.error("Json missing %s tag [%s]", "last_sas_exception_extra", dataString)
                        } else {
                            sasExceptionExtra = jsonObject.getLong("last_sas_exception_extra")
                        }

                        // The stored type is an index into values(); an out-of-range index throws
                        // here and is caught below, giving the NONE entry.
                        output = SasExceptionType.Entry(
                            SasExceptionType.values()[sasExceptionType],
                            sasExceptionTime,
                            sasExceptionExtra
                        )

                        AppLog.info(output.describe())

                    } catch (e: Exception) {
                        // Malformed JSON and bad indexes both end here, so callers always receive
                        // an entry and never an exception.
                        AppLog.error("Error parsing JSON: %s", e.toString())
                        output = SasExceptionType.Entry(SasExceptionType.NONE, 0L, 0L)
                    }

                }

                return output
            }

        @JvmStatic
        val Context.lastVersionCompletedUpload: String?
            get() {
                val prefs = PrefsProvider.get(this, false)
                // Returns null both when the key was never written and when no preferences object
                // is available.
                return prefs?.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null)
            }

        @JvmStatic
        val Context.needsSensorTerminatedNotification: Boolean
            get() {
                val prefs = PrefsProvider.get(this, false)
                // Reads the stored flag, defaulting to false.
                return prefs?.getBoolean("need_sensor_terminated_notification_on_home_activity", false) ?: false
            }

        @JvmStatic
        fun AlertDialog.setCancelClickListener(action: DialogAction) {
            // If the dialog's layout has no cancel button this does nothing; the same holds for
            // the accept button below.
            findViewById<Button>(R.id.ll_alertDialog_cancel)?.apply {
                setOnClickListener(CancelButtonListener(action, this@setCancelClickListener, true, this))
            }
        }

        @JvmStatic
        fun AlertDialog.setAcceptClickListener(action: DialogAction) {
            findViewById<Button>(R.id.ll_alertDialog_accept)?.apply {
                setOnClickListener(AcceptButtonListener(action, this@setAcceptClickListener, this))
            }
        }

        @JvmStatic
        fun getPenScanResults(context: Context): PenScanResults? {
            val prefs = PrefsProvider.get(context, false)
            val string = prefs?.getString("pen_scan_result", "") ?: ""
            // An empty or absent value gives null, while a stored value that does not parse makes
            // decodeFromString throw, and that exception reaches the caller.
            return if (string != "") Json.decodeFromString<PenScanResults>(string) else null
        }

        /** The pen being added, kept while its setup runs. */
        @JvmStatic
        fun savePenInfo(context: Context, penInfo: com.torvodor.app.insulinpens.models.PenInfo?) =
            PenSettingsStore.savePenInfo(context, penInfo)

        @JvmStatic
        fun getPreviousUserToken(context: Context): String? {
            // Unlike the token readers below, this passes true as the second argument and does not
            // consult App.userToken.
            val prefs = PrefsProvider.get(context, true)
            return prefs?.getString("KEY_USER_TOKEN_PREVIOUS", null)
        }

        // Bit 4 of mask enables decapitalizing the stripped name; bit 8 drops the replacement prefix.
        @JvmStatic
        fun propertyNameFromAccessor(
            name: Identifier,
            prefix: String,
            replacementPrefix: String?,
            mask: Int
        ): Identifier? {
            // Bit 8 wins over the replacement argument: when it is set, no replacement is applied
            // even if replacementPrefix is non-null.
            val decapitalize = (mask and 4) != 0
            val replacement = if ((mask and 8) != 0) null else replacementPrefix
            // Special names and names that are exactly the prefix give null.
            if (!name.special) {
                val identifier = name.identifier()
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // A lowercase ASCII letter right after the prefix means the prefix is part of
                    // a longer word, as in "getter" with prefix "get", so null is returned;
                    // digits, underscores and capitals pass.
                    if (next !in 'a'..'z') {
                        if (replacement != null) {
                            // With a replacement, the prefix is swapped and no case change is
                            // made; "isOpen" with prefix "is" and replacement "set" gives
                            // "setOpen".
                            return Identifier.of(replacement + identifier.removePrefix(prefix))
                        }
                        if (!decapitalize) {
                            return name
                        }
                        var stripped = identifier.removePrefix(prefix)
                        if (stripped.isNotEmpty() && TypeUtils.isUpperCaseAt(stripped, 0)) {
                            // A run of leading capitals is lowered except for its last letter,
                            // which starts the next word; "getURLValue" strips to "URLValue", the
                            // first non-capital is at 4, end is 3, and the result is "urlValue".
                            if (stripped.length != 1 && TypeUtils.isUpperCaseAt(stripped, 1)) {
                                val upper = stripped
                                val firstLower = (0..upper.length - 1).firstOrNull { !TypeUtils.isUpperCaseAt(upper, it) }
                                if (firstLower != null) {
                                    val end = firstLower - 1
                                    stripped = TypeUtils.decapitalizeAscii(upper.substring(0, end)) + upper.substring(end)
                                } else {
                                    // When every character counts as a capital, the whole
                                    // remainder is lowered, so "getURL" gives "url".
                                    stripped = TypeUtils.decapitalizeAscii(upper)
                                }
                            } else if (stripped.isNotEmpty()) {
                                // A single leading capital is lowered alone; "getName" gives
                                // "name" and "getX" gives "x".
                                val first = stripped[0]
                                if (first in 'A'..'Z') {
                                    stripped = Character.toLowerCase(first) + stripped.substring(1)
                                }
                            }
                        }
                        // The rewritten text must still be a valid identifier, otherwise null is
                        // returned.
                        if (Identifier.isValid(stripped)) {
                            return Identifier.of(stripped)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun shouldReportSignOut(context: Context): Boolean {
            val prefs = PrefsProvider.get(context, false)
            // Reads the stored flag, defaulting to false.
            return prefs?.getBoolean("report_signout", false) ?: false
        }

        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            // Skips adding the throwable to itself, because Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException.
            if (this !== exception) {
                Platform.IMPL.addSuppressed(this, exception)
            }
        }

        @JvmStatic
        fun Button.setFontRegular() {
            try {
                val typeface = FontResources.getFont(this.context, R.font.source_sans_pro_regular)
                typeface?.let {
                    this.setTypeface(it, Typeface.NORMAL)
                }
            } catch (e: Resources.NotFoundException) {
                AppLog.error("setFontRegular")
            }
            // Applied even when the font failed to load; the textSize property sets scaled pixels
            // (sp).
            this.textSize = 16f
        }

        @JvmStatic
        val Context.isAlarmTutorialCompleted: Boolean
            get() {
                val prefs = PrefsProvider.get(this, false)
                return prefs?.getBoolean("alarm_tutorial_completed_once", false) ?: false
            }

        @JvmStatic
        fun TextView.setFontSemibold(forceSize: Boolean) {
            try {
                val typeface = FontResources.getFont(this.context, R.font.source_sans_pro_semibold)
                typeface?.let {
                    this.setTypeface(it, Typeface.NORMAL)
                }
            } catch (e: Resources.NotFoundException) {
                AppLog.exception(e, "setFontSemibold")
            }
            // Unlike setFontRegular, the size is changed only when the caller asks for it.
            if (forceSize) {
                this.textSize = 16f
            }
        }

        @JvmStatic
        fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
            // The search covers only the first size entries, which must be sorted ascending.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high exceeds
                // Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                val value = array[mid]
                if (value < key) {
                    low = mid + 1
                } else if (value > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // On a miss it returns the bitwise complement of the insertion point; for [2, 5, 9]
            // and key 6, low ends at 2 and the result is -3.
            return low.inv()
        }

        @JvmStatic
        val Throwable.stackTraceString: String
            get() {
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                printStackTrace(printWriter)
                // The flush pushes any buffered text into the StringWriter before it is read.
                printWriter.flush()
                return stringWriter.toString()
            }

        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = array[mid]
                if (value < key) {
                    low = mid + 1
                } else if (value > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun toStyledText(style: Int, text: String): SpannableString {
            val string = SpannableString(text)
            // The span covers the whole text, and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text typed at either edge later is not styled; empty text gets a span from 0 to 0.
            string.setSpan(StyleSpan(style), 0, text.lastIndex + 1, 33)
            return string
        }

        @Suppress("unused")
        @JvmStatic
        fun Boolean.boxBoolean(): Boolean? = java.lang.Boolean.valueOf(this)

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            // A StateBox with a non-null inner state is unwrapped; a box holding null, or any
            // other value, is returned unchanged.
            val box = state as? StateBox
            val inner = box?.state
            return inner ?: state
        }

        @Suppress("unused")
        @JvmStatic
        fun Int.boxInt(): Int? = java.lang.Integer.valueOf(this)

        @JvmStatic
        fun getUserToken(context: Context): String? {
            return loadUserToken(context, true)
        }

        @Suppress("unused")
        @JvmStatic
        fun boxLong(): Long? = java.lang.Long.valueOf(2001L)

        @JvmStatic
        fun loadUserToken(context: Context, encrypted: Boolean): String? {
            // A cached token short-circuits every preference read, so later changes to stored
            // tokens are not seen until App.userToken is cleared.
            val cached = App.userToken
            if (cached != null) {
                return cached
            }
            val prefs = PrefsProvider.get(context, false)
            val plainToken = prefs?.getString("KEY_USER_TOKEN", null)
            // The second argument passed here comes from the caller's encrypted flag, while the
            // first read always passes false.
            val securePrefs = PrefsProvider.get(context, encrypted)
            val secureToken = securePrefs?.getString("KEY_USER_TOKEN", null)
            // A pending corruption flag is cleared and recorded in preferences instead of loading
            // tokens; since the cache was null on entry, null is returned.
            if (App.corruptedErrorFound) {
                AppLog.debug("[Security] Encryption broke, force signup.")
                App.corruptedErrorFound = false
                PrefFlags.set(context, "KEY_USER_TOKEN_CORRUPTED")
            } else {
                if (plainToken != null) {
                    App.userToken = plainToken
                }
                // When both reads produce a token, the one from securePrefs is assigned last and
                // wins.
                if (secureToken != null) {
                    App.userToken = secureToken
                }
                if (App.userToken != null) {
                    AppLog.debug("[Security] User Token set")
                }
            }
            return App.userToken
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun SerialDescriptor.getCachedSerialNames(): Set<String> {
            // A generated descriptor already holds an element-name index map, so its keys are
            // returned without rebuilding a set.
            if (this is GeneratedSerialDescriptor) return (elementIndices.value as Map<String, *>).keys
            val result = HashSet<String>(elementsCount)
            // Other descriptors are walked by element index; a repeated element name appears only
            // once in the set.
            repeat(elementsCount) { i ->
                result += getElementName(i)
            }
            return result
        }

        @JvmStatic
        fun fetchUserToken(context: Context): String? {
            return loadUserToken(context, true)
        }

        @JvmStatic
        fun computeGlucoseRangePercentages(
            glucoseRange: GlucoseRangeSettings,
            dataSet: AbstractCollection<SensorGlucose<*>>
        ): IntArray {

            val counts = IntArray(5)
            var total = 0
            for (r in dataSet) {
                val value = r.glucoseValue
                val lowLimitAdjusted =
                    Numbers.round(GlucoseUnits.convertStored(glucoseRange.targetLow.get(), glucoseRange.unitPref.get()), 1)
                val hyperLimitAdjusted =
                    Numbers.round(GlucoseUnits.convertStored(glucoseRange.targetHigh.get(), glucoseRange.unitPref.get()), 1)

                val valueAdjusted = Numbers.round(GlucoseUnits.convert(value, glucoseRange.getUnit()), 1)
                // The outer cut-offs compare the raw value against 70 and 240, while the target
                // band compares the converted, rounded value against the converted limits.
                val range = when {
                    value < 70.0 -> GlucoseRange.LOW
                    valueAdjusted < lowLimitAdjusted -> GlucoseRange.BELOW_TARGET
                    valueAdjusted <= hyperLimitAdjusted -> GlucoseRange.NORMAL
                    value <= 240.0 -> GlucoseRange.ABOVE_TARGET
                    else -> GlucoseRange.HIGH
                }
                // The five slots are indexed by the range's ordinal.
                counts[range.ordinal]++
                total++
            }

            val percentages = IntArray(5)

            // An empty data set leaves every percentage at 0.
            if (total > 0) {
                for (i in counts.indices) {
                    percentages[i] = Math.round(counts[i] * 100f / total)
                }
            }

            // Rounding leftovers go to the largest bucket so the total is exactly 100.
            var total2 = 0
            var largestIndex = -1
            var largestValue = -1
            percentages.forEachIndexed { index, value ->
                total2 += value
                largestValue = Math.max(largestValue, value)
                // Ties move the choice to the later bucket; counts [0, 1, 1, 1, 0] round to [0,
                // 33, 33, 33, 0], the total is 99, and index 3 becomes 34.
                if (largestValue == value) {
                    largestIndex = index
                }
            }
            // The correction can also be negative, taking a surplus away when rounding pushed the
            // total above 100.
            percentages[largestIndex] = percentages[largestIndex] + (100 - total2)

            return percentages
        }

        @JvmStatic
        fun checkMainThread(observer: StreamObserver): Boolean {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // onSubscribe is sent before onError so the observer receives its disposable
                // first, as the observer call order requires.
                observer.onSubscribe(ActionDisposable(Callbacks.EMPTY_ACTION))
                observer.onError(
                    IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
                )
                return false
            }
            return true
        }

        @JvmStatic
        fun callMethod(
            target: ScriptObject,
            name: ScriptName,
            context: ScriptContext,
            args: ArrayList<ScriptValue>
        ): ScriptValue {
            // A member that exists but is not a function fails here, so the hasOwnProperty
            // fallback is used only when the target has no member of that name.
            if (target.has(name.value)) {
                val member = target.get(name.value)
                if (member !is ScriptFunction) {
                    throw IllegalArgumentException(String.format("%s is not a function", name.value))
                }
                return member.call(context, args)
            }
            if ("hasOwnProperty" != name.value) {
                throw IllegalArgumentException(String.format("Object has no function %s", name.value))
            }
            // The argument count is checked against 1 before the single argument is evaluated and
            // read as a string property name.
            ScriptArgs.checkCount("hasOwnProperty", 1, args)
            if (target.has(context.evaluate(args[0]).asString())) {
                return ScriptValue.TRUE
            }
            return ScriptValue.FALSE
        }

        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            // Rejects null from a provider that must not return null.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            // Null and empty lists both map to the shared empty array instead of a new allocation.
            val descriptors = if (list == null || list.isEmpty()) null else list
            return descriptors?.toTypedArray() ?: emptyDescriptorArray
        }

        @JvmStatic
        fun ResolvedType.getContextReceiverCount(): Int {
            val annotation = getAnnotations().find(BuiltinNames.FqNames.contextFunctionTypeParams) ?: return 0
            // getValue throws if the annotation has no "count" argument, and the cast throws if
            // that argument is not an IntConstant.
            return ((annotation.valueArguments().getValue(Identifier.of("count")) as IntConstant).value as Number).toInt()
        }

        // Large array lists are turned into hash sets so repeated lookups against them stay cheap.
        @JvmStatic
        fun <T> Collection<T>.asLookupCollection(other: Set<*>): Collection<T> {
            var result = this
            // Converts only when this is a plain ArrayList with more than 2 elements, other has at
            // least 2 elements, and the setting is on; anything else is returned as is.
            if (this !is Set<*> && other.size >= 2 &&
                (CollectionSettings.convertToSet && this.size > 2 && this is ArrayList<*>)
            ) {
                // toHashSet drops duplicates, so the result can be smaller than the source list.
                result = this.toHashSet()
            }
            return result
        }

        // Branch-free select over the first ten values: flag 1 takes the low 32 bits of source, flag 0 keeps target.
        @JvmStatic
        fun xorMaskLongs(target: LongArray, source: LongArray, flag: Int) {
            // Negating the flag turns 1 into an all-ones mask and 0 into zero; other flag values
            // mix bits from both arrays.
            val mask = -flag
            // Both arrays must hold at least ten elements.
            for (i in 0 until 10) {
                val value = target[i]
                // The value is narrowed to Int and widened back, so the stored long is the
                // sign-extended 32-bit result.
                target[i] = (value.toInt() xor ((value.toInt() xor source[i].toInt()) and mask)).toLong()
            }
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: BuiltInTypes,
            annotations: AnnotationSet,
            receiverType: ResolvedType?,
            contextReceiverTypes: List<ResolvedType>,
            parameterTypes: ArrayList<ResolvedType>,
            returnType: ResolvedType,
            suspendFunction: Boolean
        ): ClassType {
            var typeAnnotations = annotations
            val arguments = ArrayList<TypeArgument>(
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
            )
            // The order written here, context receivers, optional receiver, parameters, then
            // return type, is the layout the reading helpers above index into.
            arguments.addAll(contextReceiverTypes.map { TypeUtils.asTypeArgument(it) })
            CollectionUtils.addIfNotNull(arguments, receiverType?.let { TypeUtils.asTypeArgument(it) })
            parameterTypes.forEachIndexed { _, type ->
                arguments.add(TypeUtils.asTypeArgument(type))
            }
            arguments.add(TypeUtils.asTypeArgument(returnType))
            // The arity counts every argument except the return type; one context receiver plus a
            // receiver and two parameters selects Function4 or the suspend form with 4.
            val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0)
            val classSymbol = if (suspendFunction) {
                builtIns.getSuspendFunction(parameterCount)
            } else {
                builtIns.getBuiltInClass("Function$parameterCount")
            }
            // The extension marker is added only when it is absent, so repeated builds from the
            // same annotations do not stack duplicate entries.
            if (receiverType != null) {
                val fqName = BuiltinNames.FqNames.extensionFunctionType
                if (!typeAnnotations.has(fqName)) {
                    val entries = typeAnnotations + BuiltInAnnotation(builtIns, fqName, emptyMap())
                    typeAnnotations = if (entries.isEmpty()) AnnotationSet.EMPTY else AnnotationList(entries)
                }
            }
            if (contextReceiverTypes.isNotEmpty()) {
                val count = contextReceiverTypes.size
                val fqName = BuiltinNames.FqNames.contextFunctionTypeParams
                if (!typeAnnotations.has(fqName)) {
                    // The stored count lets getContextReceiverCount later find where the context
                    // receivers end.
                    val values = mapOf(Identifier.of("count") to IntConstant(count))
                    val entries = typeAnnotations + BuiltInAnnotation(builtIns, fqName, values)
                    typeAnnotations = if (entries.isEmpty()) AnnotationSet.EMPTY else AnnotationList(entries)
                }
            }
            return TypeFactory.create(typeAnnotations, classSymbol, arguments)
        }

        // A null address is invalid; other strings are passed to the String.isValidEmail
        // extension.
        @JvmStatic
        fun isValidEmail(email: String?): Boolean = email != null && email.isValidEmail()

        @JvmStatic
        fun didUserAcceptHipaa(context: Context): Boolean {
            val prefs = PrefsProvider.get(context, false)
            // Reads the stored acceptance flag, defaulting to false.
            return prefs?.getBoolean("did_user_accept_hipaa", false) ?: false
        }

        @JvmStatic
        fun toOneBasedIndex(value: Int): Int {
            // Maps 0 to 6 onto 1 to 7; any other input, negative values included, gives 0, so 3
            // gives 4 and 7 gives 0.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
    }

    fun elapsedRealtime(): Long {
        // Time since boot including deep sleep, unaffected by wall-clock changes, so it suits
        // measuring intervals.
        return SystemClock.elapsedRealtime()
    }

    override fun get(): Any? {
        // Reads the current value from the registry's instance on each call; nothing is cached
        // here.
        return FlagRegistry.INSTANCE.get().currentValue()
    }

    override fun getNeighbors(node: Any?): Iterable<*> {
        // The node must be a ClassSymbol or the cast throws; these neighbors are the class's
        // direct supertypes.
        val supertypes: Collection<ResolvedType> = (node as ClassSymbol).typeConstructor().supertypes()
        // Supertypes that the mapper turns into null are dropped, and the sequence is lazy, so
        // mapping runs only as the caller iterates.
        return supertypes.asSequence().mapNotNull(SupertypeToClass.INSTANCE).asIterable()
    }

    override fun getAppVariant(): AppVariant {
        // The result depends only on whether the fixed package name contains the marker substring.
        if ("com.freestylelibre.app.cl".contains("libre2")) {
            return AppVariant.FSLibre2
        }
        return AppVariant.FSTorvoDor
    }

    override fun buildUrl(path: String): String {
        // Joins two config strings and the region path with a slash between the region path and
        // the second config string.
        return App.config.getString(69) + PrefsProvider.getRegionPath() + "/" + App.config.getString(73)
    }

    override fun transform(value: Any?): Any? {
        // The value must be a ShortHolder or the cast throws ClassCastException.
        return (value as ShortHolder).shortValue()
    }

    // Collapses consecutive repeats of the same run of frames, keeping at most ten repetitions of a run.
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Records the most recent index at which each frame started a step; for frames inside a
        // copied block this is the block start, not every position.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val buffer = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastIndexes[element]
            var last = index
            var repeated = false
            if (previous != null) {
                val distance = index - previous
                var matches = false
                // A repeat is tested only when a full block of the same length still fits before
                // the end of the array.
                if (index + distance <= elements.size) {
                    matches = true
                    for (offset in 0 until distance) {
                        if (elements[previous + offset] != elements[index + offset]) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    // After ten copies of a block, further matching blocks are skipped, yet the
                    // index still advances past them.
                    if (repeats < 10) {
                        System.arraycopy(elements, index, buffer, count, distance)
                        count += distance
                        repeats++
                    }
                    // Jumps to the block's last frame so the loop resumes just after the matched
                    // block.
                    last = distance - 1 + index
                    repeated = true
                }
            }
            if (!repeated) {
                buffer[count] = elements[index]
                count++
                repeats = 1
            }
            // With A B A B A B C, each matching A B block is copied, count reaches 7, and the
            // original array is returned unchanged.
            lastIndexes[element] = index
            index = last + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(buffer, 0, trimmed, 0, count)
        // The original array is returned whenever nothing was dropped, so callers receive a new
        // array only when trimming happened.
        if (count < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return trimmed as Array<StackTraceElement>
        }
        return elements
    }

    override fun isAgreementRequired(agreement: Agreement): Boolean {
        // Terms of use and the privacy notice are always required; three other agreements depend
        // on config switches, and every other value is not required.
        if (listOf(Agreement.TERMS_OF_USE, Agreement.PRIVACY_NOTICE).contains(agreement)) {
            return true
        }
        if (agreement == Agreement.HIPAA) {
            return App.config.isEnabled(59)
        }
        if (agreement == Agreement.RWE) {
            return App.config.isEnabled(62)
        }
        if (agreement == Agreement.NOVO) {
            return App.config.isEnabled(64)
        }
        return false
    }

    fun currentTimeMillis(): Long {
        // Wall-clock time, which can jump when the system clock is changed, unlike
        // elapsedRealtime.
        return System.currentTimeMillis()
    }

    /**
     * Events are accepted and ignored.
     */
    override fun onEvent(event: Event) {}
}
