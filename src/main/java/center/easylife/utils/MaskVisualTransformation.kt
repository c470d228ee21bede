package center.easylife.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

internal fun maskFilter(text: AnnotatedString, mask: String): TransformedText {
    // Cut the input to the mask length and insert a dash after the first one found
    val trimmed = text.text.take(mask.length)
    // With no dash in the input dashIndex is -1, so no dash is added and offsets are not
    // shifted.
    val dashIndex = trimmed.indexOf("-")
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        if (i == dashIndex) {
            out += "-"
        }
    }

    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Offsets after the dash position shift right by one; anything past the mask is
            // clamped to mask length plus one for the inserted dash.
            if (dashIndex < 0) return minOf(offset, trimmed.length)
            return if (offset <= dashIndex) offset else if (offset <= mask.length) offset + 1 else mask.length + 1
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Inverse of originalToTransformed: positions past the inserted dash move back by one
            // and are capped at the mask length.
            if (dashIndex < 0) return offset
            return if (offset <= dashIndex + 1) offset else if (offset <= mask.length + 1) offset - 1 else mask.length
        }
    }

    return TransformedText(AnnotatedString(out), offsetMapping)
}
