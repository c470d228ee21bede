/*
 * Builds the Compose UI for a video call driven by WebRtcViewModel and its RTCFactory. On first
 * composition it asks for camera and microphone permission, and the video area is composed only
 * once the view model's allGranted flag turns true. In that area the remote renderer fills the
 * box, and a foldable control strip is laid over its bottom edge. Above the video, a status area
 * shows a waiting spinner, a calling header or nothing, depending on whether a user is in the room
 * and on the peer connection state. Buttons write StateFlow values on the view model, and every
 * composable here recomposes from those flows. The renderers come from RTCFactory and are reused
 * rather than created here.
 */
package center.easylife.webrtc

import android.Manifest
import android.app.Application
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.PaddingValues
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.CircleButton
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerHorXLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextTitleSmall
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.controlPanelBg
import center.easylife.ui.theme.videoCtrlBg
import center.easylife.utils.EventShow
import com.google.accompanist.flowlayout.FlowRow
import com.twilio.audioswitch.AudioDevice
import org.webrtc.PeerConnection
import timber.log.Timber

@Composable
fun WebRtcScreen(webRtcViewModel: WebRtcViewModel) {
    val context = LocalContext.current
    // The application context is kept so the permission callback can read the error string from
    // resources.
    val app = context.applicationContext as Application
    val authRole by LocalDataStore.roleFlow.collectAsState(initial = null)

    val allGranted by webRtcViewModel.allGranted.collectAsState()

    val webRtcState by webRtcViewModel.state.collectAsState()
    // userInRoom lives inside the current state object, so when state emits a new object,
    // collectAsState restarts on that object's flow.
    val userInRoom by webRtcState.userInRoom.collectAsState()
    val remoteAvatarName by webRtcViewModel.remoteAvatarName.collectAsState()

    // Stays null until the connection reports a state; null never equals CONNECTED, so it counts
    // as not connected below.
    val pcState by webRtcState.pcState.collectAsState(initial = null)

    val foldCtrl by webRtcViewModel.foldCtrl.collectAsState()

    // The video box appears only after every requested permission comes back granted. Any denial
    // sets the global error dialog text instead. An empty result map also counts as granted, since
    // all on an empty map is true.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            if (permissions.all { it.value }) {
                Timber.d("allGranted")
                webRtcViewModel.allGranted.value = true
            } else {
                EventShow.showErrDialog.value = app.resources.getString(R.string.need_mic_camera)
            }
        }
    )

    // Keyed on Unit, so the request runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        launcher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Three cases. With userInRoom set and pcState null or CONNECTING, the calling header
        // shows. With pcState CONNECTED, nothing shows, whatever userInRoom is. With userInRoom
        // null and the connection not yet CONNECTED, the else branch shows the waiting spinner.
        if (!(userInRoom == null && pcState != PeerConnection.PeerConnectionState.CONNECTED)) {
            if (pcState != PeerConnection.PeerConnectionState.CONNECTED) {
                SpacerVertMedium()
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar is drawn only when a remote avatar name exists; the title text
                    // follows either way.
                    remoteAvatarName?.let {
                        Avatar(fileName = remoteAvatarName!!)
                    }
                    SpacerHorSmall()
                    // Falls back to an empty name when userInRoom is null, which only happens here
                    // in the connected case, where this row is skipped.
                    TextTitleSmall(
                        stringResource(
                            R.string.calling_to,
                            userInRoom?.shortName() ?: ""
                        )
                    )
                }
                SpacerVertMedium()
            }
        } else {
            SpacerVertMedium()
            Text(
                stringResource(R.string.waiting_for_user_in_room),
                color = AppTheme.colors.primaryVariant,
                style = MaterialTheme.typography.h5,
            )
            SpacerVertMedium()
            CircularProgressIndicator( //TODO: 更换为loop
                color = AppTheme.colors.primaryVariant
            )
            SpacerVertMedium()
        }
        // Until permission is granted, no renderer view is attached, so camera and microphone
        // views stay out of the layout.
        if (allGranted) {
            // Children stack with BottomStart alignment, so the controls overlay the bottom of the
            // video, and the rounded clip also trims anything drawn past the box edge.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.BottomStart
            ) {
                // Composed first so the controls that follow are drawn over the remote video.
                VideoView(
                    webRtcViewModel.rtcFactory,
                )
                if (foldCtrl) {
                    // The 30dp row sits at the box bottom and is shifted 10dp down, so the lower
                    // third of the button falls outside the clipped box and about 20dp of it stays
                    // visible.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(0.dp, 10.dp)
                            .height(30.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        CircleButton(
                            icon = Icons.Default.KeyboardArrowUp,
                            size = 30.dp
                        ) { webRtcViewModel.foldCtrl.value = false }
                    }
                } else {
                    // When folded, WebRtcControl leaves composition and its AndroidView is
                    // disposed. That is why LocalVideoView detaches the reused renderer before
                    // adding it again.
                    WebRtcControl(webRtcViewModel)
                    // The 85dp row is 15dp taller than the 70dp control strip beneath it. With Top
                    // alignment, the 30dp arrow therefore straddles the strip's top edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(85.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        CircleButton(
                            icon = Icons.Default.KeyboardArrowDown,
                            size = 30.dp
                        ) { webRtcViewModel.foldCtrl.value = true }
                    }
                }
            }
        }
    }
}

/**
 * Shows the local camera preview as a small 90×60dp tile on a black surface, or collapses it when
 * picture-in-picture is off.
 */
@Composable
fun LocalVideoView(
    rtcFactory: RTCFactory,
    isVisible: Boolean = true
) {
    Surface(
        color = Color.Black
    ) {
        // The renderer object is shared across compositions. A view that still has a parent cannot
        // be added again, so it is detached from any earlier container first.
        AndroidView(
            factory = {
                rtcFactory.localRenderer.also { (it.parent as? ViewGroup)?.removeView(it) }
            },
            // when hidden, the renderer is shrunk to a single black pixel instead of being removed
            modifier = if (isVisible) Modifier
                .width(90.dp)
                .height(60.dp)
            else Modifier
                .size(1.dp)
                    .background(Color.Black)
            ,
            update = {
                it.setZOrderOnTop(true);
                it.setZOrderMediaOverlay(true)
            }
        )
    }
}

/**
 * Hosts the remote renderer from RTCFactory, with its surface kept below the local preview's
 * surface.
 */
@Composable
fun VideoView(
    rtcFactory: RTCFactory,
) {
    AndroidView(
        factory = {
            rtcFactory.remoteRenderer
        },
        update = {
            it.setZOrderOnTop(false);
        }
    )
}

/**
 * Draws the call control strip: the local preview tile on the left and a wrapping set of round
 * buttons. Each button writes a view model flag and, for mic and camera, also calls RTCFactory.
 */
@Composable
fun WebRtcControl(webRtcViewModel: WebRtcViewModel) {
    // These flags are compared with true below, so a null value shows the same icon as false.
    val micOn by webRtcViewModel.micOn.collectAsState()
    val videoCamOn by webRtcViewModel.videoCamOn.collectAsState()
    val picInPicOn by webRtcViewModel.picInPicOn.collectAsState()
    val chatOn by webRtcViewModel.chatOn.collectAsState()
    val selectedAudioDevice by webRtcViewModel.selectedAudioDevice.collectAsState()
    val selectedVideoQuality by webRtcViewModel.selectedVideoQuality.collectAsState()
    val authRole by LocalDataStore.roleFlow.collectAsState(initial = null)
    val rtcFactory = webRtcViewModel.rtcFactory

    // A 70dp rounded strip with bottom alignment. The preview tile and the buttons line up along
    // its lower edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.videoCtrlBg),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        SpacerHorMedium()
        // The picInPicOn flag decides only the tile's size; the renderer stays attached either
        // way.
        LocalVideoView(
            rtcFactory = rtcFactory,
            isVisible = picInPicOn,
        )
        SpacerHorXLarge()
        // Buttons that do not fit the remaining width wrap onto a new line, spaced by the small
        // spacing on both axes.
        FlowRow(
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.spacing_small),
            mainAxisSpacing = AppTheme.dimens.spacing_small,
            crossAxisSpacing = AppTheme.dimens.spacing_small
        ) {
            // The icon reflects the selected device type. Any other device type, or null, gets the
            // generic ring icon.
            WebRtcCtrlButton(
                when (selectedAudioDevice) {
                    is AudioDevice.BluetoothHeadset -> R.drawable.ic_bluetooth_white_24
                    is AudioDevice.WiredHeadset -> R.drawable.ic_headset_mic_white_24
                    is AudioDevice.Speakerphone -> R.drawable.ic_volume_up_white_24
                    else -> R.drawable.ic_phonelink_ring_white_24
                }
            ) {
                // Device switching is left to the view model; this button only triggers it.
                webRtcViewModel.switchAudio()
            }
            WebRtcCtrlButton(
                R.drawable.ic_cameraswitch_24
            ) {
                rtcFactory.switchCamera()
            }
            // Each toggle shows the current state as its icon. The click flips the flag and the
            // media track together, so the two stay in step.
            if (micOn == true) {
                WebRtcCtrlButton(
                    R.drawable.ic_mic_24
                ) {
                    webRtcViewModel.micOn.value = false
                    rtcFactory.enableAudio(false)
                }
            } else {
                WebRtcCtrlButton(
                    R.drawable.ic_mic_off_24
                ) {
                    webRtcViewModel.micOn.value = true
                    rtcFactory.enableAudio(true)
                }
            }
            // The camera toggle is offered only to the CLIENT role. Other roles, or a role not yet
            // loaded (null), see no video button.
            if (authRole == Role.CLIENT) {
                if (videoCamOn == true) {
                    WebRtcCtrlButton(
                        R.drawable.ic_videocam_24
                    ) {
                        webRtcViewModel.videoCamOn.value = false
                        rtcFactory.enableVideo(false)
                    }
                } else {
                    WebRtcCtrlButton(
                        R.drawable.ic_videocam_off_24
                    ) {
                        webRtcViewModel.videoCamOn.value = true
                        rtcFactory.enableVideo(true)
                    }
                }
            }
            // Only flips the flag; LocalVideoView reads it as isVisible and resizes the tile.
            if (picInPicOn == true) {
                WebRtcCtrlButton(
                    R.drawable.ic_picture_in_picture_24
                ) {
                    webRtcViewModel.picInPicOn.value = false
                }
            } else {
                WebRtcCtrlButton(
                    R.drawable.ic_picture_in_picture_off_24
                ) {
                    webRtcViewModel.picInPicOn.value = true
                }
            }

            // Only flips chatOn on the view model; nothing in this screen reads it beyond choosing
            // the icon.
            if (chatOn == true) {
                WebRtcCtrlButton(
                    R.drawable.ic_chat2
                ) {
                    webRtcViewModel.chatOn.value = false
                }
            } else {
                WebRtcCtrlButton(
                    R.drawable.ic_chat_off
                ) {
                    webRtcViewModel.chatOn.value = true
                }
            }

            SpacerHorMedium()
        }
    }
}

/**
 * A round, fixed-size button showing a drawable on the control panel background. The 1dp content
 * padding lets the icon nearly fill the circle.
 */
@Composable
fun WebRtcCtrlButton(
    iconId: Int,
    active: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(AppTheme.dimens.button_circle_size),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.controlPanelBg,
            contentColor = Color.White,
        ),
        contentPadding = PaddingValues(1.dp)
    ) {
        Image(
            painterResource(iconId),
            contentDescription = null
        )
    }
}
