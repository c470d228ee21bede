/*
 * Renders a chat conversation with Jetpack Compose: ChatScreen stacks a bottom-anchored, reversed
 * message list above an input row, sending typed text through the view model and scrolling back to
 * the first list item afterwards. Messages compares each entry's owner with its neighbours and
 * passes the resulting run flags down, so Message and AuthorAndTextMessage decide where the
 * avatar, the name and the larger gaps appear. ChatItemBubble draws the formatted text in a
 * rounded bubble followed by a flowing grid of remotely loaded images, and ClickableMessage turns
 * link and person annotations in that text into click actions.
 */
package center.easylife.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import center.easylife.BaseApp
import center.easylife.R
import center.easylife.data.model.ChatMessageIn
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertTiny
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.backgroundBubble
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.launch
import timber.log.Timber

const val ConversationTestTag = "ConversationTestTag"

/**
 * Corners are given as top-start, top-end, bottom-end and bottom-start, so the side next to the
 * avatar stays square and the other side is rounded by 8dp.
 */
private val ChatBubbleShape = RoundedCornerShape(0.dp, 8.dp, 8.dp, 0.dp)

private val JumpToBottomThreshold = 56.dp

@Composable
fun ChatScreen(viewModel: ChatViewModel) {
    val scrollState = rememberLazyListState()
    // The application context is passed to sendMessage rather than the activity context, so the
    // send call does not hold on to the screen.
    val context = LocalContext.current.applicationContext
    val scope = rememberCoroutineScope()
    Surface {
        Column {
            // weight(1f) gives the list all height left after UserInput is measured, which keeps
            // the input row pinned at the bottom.
            Messages(
                viewModel,
                messages = viewModel.state.messages,
                scrollState,
                modifier = Modifier.weight(1f)
            )

            UserInput(
                onMessageSent = { content ->
                    viewModel.sendMessage(context, content)
                },
                resetScroll = {
                    scope.launch {
                        // Because the list uses reverseLayout, index 0 sits at the bottom edge, so
                        // this brings the start of the messages list into view after sending.
                        scrollState.scrollToItem(0)
                    }
                }
            )
        }
    }
}


/**
 * [ChatMessageIn]s in a scrollable [LazyColumn]
 *
 * @param messages (state) messages to display
 * @param scrollState (state) [LazyListState] of our [LazyColumn]
 * @param modifier [Modifier] to apply to this layout node
 */
@Composable
fun Messages(
    viewModel: ChatViewModel,
    messages: List<ChatMessageIn>,
    scrollState: LazyListState,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // With reverseLayout the list grows upward from index 0, so index - 1 is the bubble drawn
        // just below and index + 1 the one just above.
        LazyColumn(
            modifier = Modifier
                .testTag(ConversationTestTag)
                .fillMaxSize(),
            state = scrollState,
            reverseLayout = true
        ) {
            for (index in messages.indices) {
                // Example with owners [A, A, B]: index 0 has no previous and next A, so first true
                // and last false; index 1 has previous A and next B, so first false and last true;
                // index 2 is both first and last.
                val prevAuthor = messages.getOrNull(index - 1)?.owner
                val nextAuthor = messages.getOrNull(index + 1)?.owner
                val content = messages[index]
                val isFirstMessageByAuthor = prevAuthor != content.owner
                val isLastMessageByAuthor = nextAuthor != content.owner

                item {
                    Message(
                        viewModel = viewModel,
                        onAuthorClick = { name -> },
                        msg = content,
                        isUserMe = content.owner == BaseApp.hostId,
                        isFirstMessageByAuthor = isFirstMessageByAuthor,
                        isLastMessageByAuthor = isLastMessageByAuthor
                    )
                }
            }
        }
        // The 56dp threshold is converted to pixels with the current density so it can be compared
        // with the pixel scroll offset.
        val jumpThreshold = with(LocalDensity.current) {
            JumpToBottomThreshold.toPx()
        }
        val jumpToBottomButtonEnabled by remember {
            derivedStateOf {
                // True once the list is scrolled away from index 0, or index 0 is pushed down past
                // the threshold; at density 3 the threshold is 168px, so an offset of 200px
                // counts.
                scrollState.firstVisibleItemIndex != 0 ||
                        scrollState.firstVisibleItemScrollOffset > jumpThreshold
            }
        }
    }
}

@Composable
fun Message(
    viewModel: ChatViewModel,
    onAuthorClick: (String) -> Unit,
    msg: ChatMessageIn,
    isUserMe: Boolean,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean
) {
    val borderColor = if (isUserMe)
        AppTheme.colors.primary
    else
        AppTheme.colors.secondary

    // Only the top-most bubble of a run gets this 8dp top padding, which separates one author's
    // run from the one above it.
    val spaceBetweenAuthors = if (isLastMessageByAuthor) Modifier.padding(top = 8.dp) else Modifier
    Row(modifier = spaceBetweenAuthors) {
        // The avatar is shown once per run, on its top-most bubble; the other bubbles get a 74dp
        // spacer in its place.
        if (isLastMessageByAuthor) {
            // Avatar
            Avatar(fileName = msg.avatar)
        } else {
            // Space under avatar
            Spacer(modifier = Modifier.width(74.dp))
        }
        // weight(1f) lets the name and bubble column take the row width left after the avatar or
        // spacer.
        AuthorAndTextMessage(
            viewModel = viewModel,
            msg = msg,
            isFirstMessageByAuthor = isFirstMessageByAuthor,
            isLastMessageByAuthor = isLastMessageByAuthor,
            authorClicked = onAuthorClick,
            modifier = Modifier
                .padding(end = AppTheme.dimens.spacing_medium)
                .weight(1f)
        )
    }
}

/**
 * A ScrollState value of 0 means no offset from its start position.
 */
private fun ScrollState.atBottom(): Boolean = value == 0

@Composable
fun AuthorAndTextMessage(
    viewModel: ChatViewModel,
    msg: ChatMessageIn,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean,
    authorClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        if (isLastMessageByAuthor) {
            // A null short name falls back to an empty string, so the name slot is still drawn.
            val userName = viewModel.getShortName(msg.owner) ?: ""
            // paddingFrom with LastBaseline measures the 8dp gap from the text's last baseline
            // instead of from its bounds.
            Text(
                text = userName,
                modifier = Modifier.paddingFrom(LastBaseline, after = 8.dp),
                style = MaterialTheme.typography.subtitle1
            )
            SpacerHorSmall()
        }
        ChatItemBubble(message = msg, authorClicked = authorClicked)
        // isFirstMessageByAuthor marks the bottom-most bubble of a run, so the larger gap below it
        // separates it from the next author's run.
        if (isFirstMessageByAuthor) {
            // Last bubble before next author
            SpacerVertSmall()
        } else {
            // Between bubbles
            SpacerVertTiny()
        }
    }
}

@Composable
fun ChatItemBubble(message: ChatMessageIn, authorClicked: (String) -> Unit) {
    Column {
        val backgroundBubble = AppTheme.colors.backgroundBubble
        Surface(
            color = backgroundBubble,
            shape = ChatBubbleShape
        ) {
            ClickableMessage(message = message, authorClicked = authorClicked)
        }
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_tiny,
            crossAxisSpacing = AppTheme.dimens.spacing_tiny
        ) {
            // Each image entry is appended to this base after a slash to form its full URL.
            val baseUrl = center.easylife.utils.GlobalValues.serverUrl("https://media.example/images")
            // The spacer is emitted as its own FlowRow child before every image, so it is laid out
            // in the flow next to the images.
            message.images.forEach { img ->
                SpacerVertSmall()
                val imageUrl = "$baseUrl/$img"
                // Images load asynchronously at a fixed 128dp square; a null content description
                // leaves them out of accessibility output.
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp)
                )
                Timber.d("imageUrl: $baseUrl/$img")
            }
        }
    }
}

@Composable
fun ClickableMessage(
    message: ChatMessageIn,
    authorClicked: (String) -> Unit
) {
    val uriHandler = LocalUriHandler.current

    // The formatter's result must carry string annotations tagged with SymbolAnnotationType names,
    // because the click handler below matches on those tags.
    val styledMessage = messageFormatter(
        text = message.text
    )

    // onClick receives the character offset that was tapped; only the first annotation covering
    // that offset is acted on, and a tap with no annotation does nothing.
    ClickableText(
        text = styledMessage,
        style = MaterialTheme.typography.body1.copy(color = LocalContentColor.current),
        modifier = Modifier.padding(8.dp),
        onClick = {
            styledMessage
                .getStringAnnotations(start = it, end = it)
                .firstOrNull()
                ?.let { annotation ->
                    when (annotation.tag) {
                        // A LINK annotation's item is opened as a URI, a PERSON item is passed to
                        // authorClicked, and any other tag is ignored.
                        SymbolAnnotationType.LINK.name -> uriHandler.openUri(annotation.item)
                        SymbolAnnotationType.PERSON.name -> authorClicked(annotation.item)
                        else -> Unit
                    }
                }
        }
    )
}
