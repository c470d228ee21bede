/*
 * Shows the field's text through phoneNumFilter's formatting and cursor mapping, leaving the
 * stored text itself unchanged.
 */
package center.easylife.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneVisualTransformation: VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return phoneNumFilter(text)
    }
}
