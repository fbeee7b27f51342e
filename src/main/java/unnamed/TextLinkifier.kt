package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.freestylelibre.app.cl.R
import java.util.ArrayList
import java.util.regex.Pattern

object TextLinkifier {
    /**
     * This function should be called with the TextView containing the linkable text. It also requires
     * an instance of a OnClickListener interface which is instantiated for each clickable text
     *
     * @param textView The TextView containing the linkable text
     * @param listeners Array of anonymous OnClickListener interface instances specifying the intended responses for each linkable text
     *
     *
     * The function does the following
     * - Extracts the linked text from the textview text
     * - Computes the corresponding string for the link text stored in the string resource file
     * - Replaces the text through the textview.setText(*Spannable text*)
     * - Sets all links to be clickable
     */
    @JvmStatic
    fun setClickableSpans(
        textView: TextView,
        context: Context,
        vararg listeners: View.OnClickListener
    ) {
        //Extract the text
        var textViewText = textView.text.toString()
        val linkedStringList = ArrayList<Pair<String, View.OnClickListener>>()
        // Digits, underscores and punctuation are also stripped, so only letter-only resource
        // names can be found. For example, "FSLL.placeholder.terms." gives the id "terms", and the
        // trailing dot stays in the text.
        val nonLetterPattern = Pattern.compile("[^A-Za-z]")

        // Listeners pair with placeholders in order. Each replacement removes one placeholder, so
        // the next substringAfter finds the following one. Pass listeners in the order their
        // placeholders appear. With no placeholder left, the whole text is returned and the id
        // becomes the letters of its first word.
        for (listener in listeners) {
            //The resource name follows the placeholder prefix and ends at the next space
            val localResourceId = textViewText.substringAfter("FSLL.placeholder.", textViewText)
                .substringBefore(" ")

            var linkedString = ""

            //Clean up the string to ensure that it only contains alphabetical characters
            val cleanedLocalResourceId = nonLetterPattern.matcher(localResourceId).replaceAll("")

            //Extract the linked text from the string resource file
            try {
                // getIdentifier returns 0 for an unknown name, and getString then throws
                // NotFoundException. That is logged and the loop moves on.
                linkedString = context.getString(
                    context.resources.getIdentifier(
                        cleanedLocalResourceId,
                        "string", context.packageName
                    )
                )
            } catch (rNFexception: Resources.NotFoundException) {
                AppLogger.error("String id does not exists ${rNFexception.message}")
            }

            if (linkedString != null) {
                linkedStringList.add(Pair(linkedString, listener))

                //Convert the string placeholders in the main string related to the current clickable
                //text into the corresponding linked text
                textViewText =
                    textViewText.replace("FSLL.placeholder.$cleanedLocalResourceId", linkedString)
            }
        }

        val spannableText = SpannableString(textViewText)
        for ((link1, onClickListener) in linkedStringList) {
            //Create a ClickableSpan for the link
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                // Only the colour is set. Because super is not called, ClickableSpan's default
                // underline is not applied.
                override fun updateDrawState(textPaint: TextPaint) {
                    //Modify the color of the link text
                    textPaint.color = textView.resources.getColor(
                        R.color.theme_primary_text_accent, null
                    )
                }

                override fun onClick(textView: View) {
                    //Remove highlight from the text when the TextView is clicked
                    Selection.setSelection((textView as TextView).text as Spannable, 0)
                    textView.invalidate()
                    //The adhoc onClick listener
                    onClickListener.onClick(textView)
                }
            }
            //Identifying the portion of the string that needs to be linked
            val linkStartIndex = textViewText.indexOf(link1)
            // indexOf finds the first occurrence, so link text that also appears earlier in the
            // text puts the span on that earlier copy.
            val linkEndIndex = linkStartIndex + link1.length

            //Setting the span to the portion of the string
            spannableText.setSpan(clickableSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod routes touches to the ClickableSpans. Without it the links never
            // receive clicks.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(spannableText, TextView.BufferType.SPANNABLE)
        }
    }
}
