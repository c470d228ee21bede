/*
 * A Compose visual transformation that passes each text change to maskFilter, using the mask given
 * at construction.
 */
package center.easylife.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskTransformation(private val mask: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return maskFilter(text, mask)
    }
}
