package center.easylife.ui.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

// Web addresses, and @names of people.
private val symbolPattern = Regex("""(https?://\S+)|(@\w+)""")

/**
 * Marks links (tag LINK, item: the address) and @names (tag PERSON, item: the name without "@")
 * so that ClickableMessage can open or report them.
 */
@Composable
fun messageFormatter(text: String): AnnotatedString {
    val linkColor = MaterialTheme.colors.primary
    return buildAnnotatedString {
        var last = 0
        symbolPattern.findAll(text).forEach { match ->
            append(text.substring(last, match.range.first))
            // Group 1 is the link; when it is empty, the match is an @name.
            val isLink = match.groupValues[1].isNotEmpty()
            val type = if (isLink) SymbolAnnotationType.LINK else SymbolAnnotationType.PERSON
            pushStringAnnotation(type.name, if (isLink) match.value else match.value.drop(1))
            withStyle(
                SpanStyle(
                    color = linkColor,
                    textDecoration = if (isLink) TextDecoration.Underline else null
                )
            ) { append(match.value) }
            pop()
            // range.last is inclusive, so the next plain text starts one past it. For example,
            // "@ann" at 3..6 continues from 7.
            last = match.range.last + 1
        }
        // The text after the last match, or all of it when nothing matched.
        append(text.substring(last))
    }
}
