/*
 * Shows an active session: once on entry it copies the session id and remote avatar name into both
 * the WebRTC and chat view models, then lays out the call and, optionally, the chat. The chatOn
 * flag from the WebRTC view model drives the layout. Portrait stacks the two screens vertically;
 * other orientations place them side by side.
 */
package center.easylife.ui.activesession

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import center.easylife.ui.chat.ChatScreen
import center.easylife.ui.chat.ChatViewModel
import center.easylife.webrtc.WebRtcScreen
import center.easylife.webrtc.WebRtcViewModel

/**
 * Screen of an active session - it shows the video call and, when enabled, the chat below or beside it.
 */
@Composable
fun ActiveSessionScreen(navController: NavController,chatViewModel: ChatViewModel, webRtcViewModel: WebRtcViewModel,sessionId:String?, avatarName:String?) {
    // Collected as state, so toggling chatOn recomposes the screen and switches between the
    // full-size call and the split layout.
    val chatOn = webRtcViewModel.chatOn.collectAsState()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Keyed on Unit, this runs once per entry into composition. New sessionId or avatarName
    // arguments on recomposition are not pushed again.
    LaunchedEffect(Unit) {
        webRtcViewModel.sessionId.value=sessionId
        webRtcViewModel.remoteAvatarName.value=avatarName
        chatViewModel.sessionId.value=sessionId
        chatViewModel.remoteAvatarName.value=avatarName
    }
    // Any orientation other than portrait, including undefined, takes the side-by-side branch.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(modifier = Modifier,verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val fillFactor = if(chatOn.value) {
                0.7f // 70%
            } else {
                1f   // 100%
            }

            // With chat on, the call gets 70% of the available height and ChatScreen below gets
            // the rest.
            Row(modifier = Modifier.fillMaxHeight(fillFactor), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                WebRtcScreen(webRtcViewModel)
            }
            if(chatOn.value){
                ChatScreen(chatViewModel)
            }

        }
    }
    else{
        Row(modifier = Modifier,horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            val fillFactor = if(chatOn.value) {
                0.7f // 70%
            } else {
                1f   // 100%
            }
            // With chat on, the call column gets 70% of the row width and the chat column the
            // remaining space.
            Column(modifier = Modifier.fillMaxWidth(fillFactor), verticalArrangement = Arrangement.Top,  horizontalAlignment = Alignment.Start){
                WebRtcScreen(webRtcViewModel)
            }
            if(chatOn.value){
               Column(modifier = Modifier, verticalArrangement = Arrangement.Top,  horizontalAlignment = Alignment.Start){
                   ChatScreen(chatViewModel)
               }
            }

        }
    }

}
