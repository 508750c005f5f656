/*
 * Limits typed or pasted name text to Latin letters, spaces and the listed Devanagari code point
 * ranges. If every character already fits, the filter returns null so the input is accepted as it
 * is. Otherwise it strips the other characters and returns what is left, which is rebuilt as a
 * SpannableString when the source carried spans.
 */
package ralberen.contact

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

object ContactInputFilters {
    val nameFilter: InputFilter = object: InputFilter{
                override fun filter(
                    usernameAsInput: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // Empty or null input, as when text is deleted, passes through unchanged.
                    if (usernameAsInput.isNullOrEmpty()) return usernameAsInput
                    val usernameAsString = usernameAsInput.toString()
                    // Regex uses Java Pattern syntax
                    if (Regex("[A-Za-z \\u0900-\\u0964\\u0970-\\u0979]+").matches(usernameAsString)) return null
                    // Example: "Ab1 c!" becomes "Ab c", because the digit and the punctuation are
                    // removed.
                    val filteredStringAsInput = usernameAsString.replace(Regex("[^A-Za-z \\u0900-\\u0964\\u0970-\\u0979]+"), "")
                    // Once we filtered the username accordingly, if it's Spanned, we have to preserve Spans
                    if (usernameAsInput is Spanned) {
                        val filteredSpannableString = SpannableString(filteredStringAsInput)
                        // Spans from the source, starting at start, are copied onto the filtered
                        // text from offset 0.
                        TextUtils.copySpansFrom(usernameAsInput, start, filteredStringAsInput.length, null, filteredSpannableString, 0)
                        return filteredSpannableString
                    }
                    return filteredStringAsInput;
                }

            }
}
