/*
 * A handler that takes a ChatMessageOut and ignores it.
 */
package center.easylife.ui.chat

import center.easylife.data.model.ChatMessageOut

internal object UserInputPreviewAction : (ChatMessageOut) -> Unit {
    override fun invoke(message: ChatMessageOut) {}
}
