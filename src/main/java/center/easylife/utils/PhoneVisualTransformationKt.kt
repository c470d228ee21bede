@file:JvmName("PhoneVisualTransformationKt")

package center.easylife.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

// Formats up to 11 digits as "+7(912) 345 67 89"
fun phoneNumFilter(text: AnnotatedString): TransformedText {
    var out = "+"
    text.text.apply {
        // Digits past the eleventh are dropped from the display, and the mapping clamps to this
        // length.
        val digits: String = if (this.length >= 11) {
            this.substring(0..10)
        } else {
            this
        }
        // For example, "79123456789" becomes "+7(912) 345 67 89", which is 17 characters.
        digits.onEachIndexed { index, char ->
            if (index == 1)
                out += "("
           out += char
            if (index == 3)
                out += ") "
            if (index == 6)
                out += " "
            if (index == 8)
                out += " "
        }
    }
    // Shifts cursor positions by the number of inserted formatting characters
    val phoneNumberOffsetMapping = object :OffsetMapping{
        override fun originalToTransformed(offset: Int): Int {
            // Each range adds the separators placed before that digit. Offset 11 maps to 17, the
            // end of the formatted string.
            if (offset <= 1)return offset + 1
            if (offset <= 3)return offset + 2
            if (offset <= 7)return offset + 4
            if (offset <= 9)return offset + 5
            if (offset <= 11)return offset + 6
            return 17
        }

        // This inverts originalToTransformed, kept within the typed text (the leading "+" maps to 0),
        // and anything past the end clamps to original offset 11.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 2)return (offset - 1).coerceAtLeast(0)
            if (offset <= 7)return (offset - 2).coerceAtMost(4)
            if (offset <= 11)return (offset - 4).coerceAtMost(text.length)
            if (offset <= 14)return (offset - 5).coerceAtMost(text.length)
            if (offset <= 18)return offset - 6
            return 11
        }
    }
    return TransformedText(AnnotatedString(out),phoneNumberOffsetMapping)
}
