/*
 * Shows a chat history with no way to reply. The screen collects the view model's message list as
 * state and, on first composition, asks the view model to load the dialog for the given session
 * id. ReadOnlyMessages works out, for each message, whether it starts or ends a run of messages by
 * the same owner. Those two flags decide the avatar, author name and spacing in ReadOnlyMessage
 * and ReadOnlyAuthorAndTextMessage. ReadOnlyChatItemBubble draws the text bubble and the attached
 * images, and the only action is a button that pops the back stack.
 */
package center.easylife.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFrom
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import center.easylife.data.model.ChatMessageIn
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertTiny
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.backgroundBubble

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.flowlayout.FlowRow

import timber.log.Timber

/**
 * Corners follow topStart, topEnd, bottomEnd, bottomStart, so only the bottom-start corner is
 * square.
 */
private val ChatBubbleShape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp)
@Composable
fun ReadOnlyChatScreen(navController: NavController, viewModel: ReadOnlyChatViewModel, id: String?) {
    val scrollState = rememberLazyListState()
    val chatMessages = viewModel.chatMessages.collectAsState()
    // The id is captured once by remember, so a different id passed on a later recomposition is
    // not seen here.
    val sessionIdState = remember { mutableStateOf(id) }
    Timber.d("args session id: $id")
    // Keyed on Unit, so the load runs once per entry into composition; a null id skips it and
    // leaves chatMessages unchanged.
    LaunchedEffect(Unit) {
        sessionIdState.value?.let { viewModel.getSessionDialog(navController, it) }
    }

    Column() {
        SpacerVertSmall()
        AppButton("закрыть историю") {
            navController.popBackStack()
        }
        // weight(1f) gives the list all height left after the spacer and button, so the button
        // stays fixed while the list scrolls.
        ReadOnlyMessages(
            chatMessages.value,
            scrollState = scrollState,
            Modifier.weight(1f)
        )
    }
}
@Composable
fun ReadOnlyMessages(
    messages: List<ChatMessageIn>,
    scrollState: LazyListState,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = scrollState) {
            // Flags come from the neighbours' owners. For owners A, A, B: index 0 is first but not
            // last, index 1 is last but not first, and index 2 is both. At the ends getOrNull
            // yields null, so edge messages count as boundaries unless their own owner is null.
            for (index in messages.indices) {
                val prevAuthor = messages.getOrNull(index - 1)?.owner
                val nextAuthor = messages.getOrNull(index + 1)?.owner
                val content = messages[index]
                val isFirstMessageByAuthor = prevAuthor != content.owner
                val isLastMessageByAuthor = nextAuthor != content.owner
                // Items get no key, so the list identifies them by position.
                item {
                    ReadOnlyMessage(
                        msg = content,
                        isFirstMessageByAuthor = isFirstMessageByAuthor,
                        isLastMessageByAuthor = isLastMessageByAuthor,
                    )
                }
            }
        }
    }
}

@Composable
fun ReadOnlyMessage(msg: ChatMessageIn, isFirstMessageByAuthor: Boolean, isLastMessageByAuthor: Boolean) {
    // Only the last message of a run gets the 8dp top padding.
    val spaceBetweenAuthors = if (isLastMessageByAuthor) {
        Modifier.padding(top = 8.dp)
    } else {
        Modifier
    }
    Row(modifier = spaceBetweenAuthors) {
        // The avatar sits beside the last message of a run; the other messages get a 74dp spacer
        // so their bubbles line up with it.
        if (isLastMessageByAuthor) {
            // Avatar
            Avatar(msg.avatar)
        } else {
            // Space under avatar
            Spacer(modifier = Modifier.width(74.dp))
        }
        ReadOnlyAuthorAndTextMessage(
            msg = msg,
            isFirstMessageByAuthor = isFirstMessageByAuthor,
            isLastMessageByAuthor = isLastMessageByAuthor,
            modifier = Modifier
                .padding(end = AppTheme.dimens.spacing_medium)
                .weight(1f)
        )
    }
}

@Composable
fun ReadOnlyAuthorAndTextMessage(
    msg: ChatMessageIn,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // paddingFrom(LastBaseline, after = 8.dp) sets the gap from the name's last baseline to
        // the bottom of the Text.
        if (isLastMessageByAuthor) {
            // Last bubble before next author
            Text(
                text = msg.shortName,
                modifier = Modifier.paddingFrom(LastBaseline, after = 8.dp),
                color = AppTheme.colors.primary,
                style = MaterialTheme.typography.subtitle1
            )
            SpacerHorSmall()
        }
        ReadOnlyChatItemBubble(msg)
        // A message that is alone in its run is both first and last, so it gets the name and the
        // small spacer.
        if (isFirstMessageByAuthor) {
            // First bubble by this author
            SpacerVertSmall()
        } else {
            // Between bubbles
            SpacerVertTiny()
        }
    }
}
@Composable
fun ReadOnlyChatItemBubble(
    message: ChatMessageIn
) {
    Column() {
        val bubbleColor = AppTheme.colors.backgroundBubble
        Surface(
            color = bubbleColor,
            shape = ChatBubbleShape
        ) {
            Text(
                text = message.text,
            )
        }
        // Each image path is appended to this base after a slash.
        val imageUrl = center.easylife.utils.GlobalValues.serverUrl("https://app.host.example/images")
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_tiny,
            crossAxisSpacing = AppTheme.dimens.spacing_tiny,
            content = {
                message.images.forEach { elementImage ->
                    SpacerVertSmall()
                    // Coil loads each image asynchronously into a fixed 128dp square. The
                    // SpacerVertSmall above is emitted inside the FlowRow, so it takes part in the
                    // flow as its own item.
                    val itemImage = rememberAsyncImagePainter("${imageUrl}/${elementImage}")
                    Image(painter = itemImage, contentDescription = null, modifier = Modifier.size(128.dp))
                    Timber.d("imageUrl: ${imageUrl}/${elementImage}")
                }
            }
        )
    }
}
