package center.easylife.ui.chat

/**
 * Kinds of annotated symbols in chat text: a person or a link.
 */
enum class SymbolAnnotationType {
    PERSON, LINK
}
