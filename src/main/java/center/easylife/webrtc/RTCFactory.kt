/*
 * Builds the local side of a WebRTC call: one shared EGL context, two view renderers, a lazily
 * created PeerConnectionFactory, and the front camera and microphone tracks. The public
 * startLocalStream is the entry point that first reads peerConnectionFactory, creates the
 * capturer, sources and tracks, and publishes the resulting MediaStream through localStream.
 * rootEglBase is shared by both renderers, the video encoder and decoder, and the
 * SurfaceTextureHelper, so it is released last in destroy. After setup, callers toggle or switch
 * the tracks and finally call destroy once.
 */
package center.easylife.webrtc

import android.content.Context
import android.os.HandlerThread

import center.easylife.BaseApp
import center.easylife.data.model.WebRtcState
import center.easylife.utils.EventShow

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableStateFlow

import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.voiceengine.WebRtcAudioUtils

import timber.log.Timber

class RTCFactory @Inject constructor(
    @ApplicationContext private val appContext: Context,
) {
    // Local
    val localStream = MutableStateFlow<MediaStream?>(null)
    private var videoCapturer: CameraVideoCapturer? = null
    var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var localVideoSource: VideoSource? = null

    private var localAudioSource: AudioSource? = null

    private var localVideoTrack: VideoTrack? = null
    private var localAudioTrack: AudioTrack? = null

    /**
     * Every GL user here renders into this single context, which is why destroy releases it only
     * after the renderers and the factory.
     */
    private val rootEglBase: EglBase = EglBase.create()

    /**
     * First read runs PeerConnectionFactory.initialize, which must come before the builder; the
     * first read happens through startLocalStream, once the screen has the permissions.
     */
    val peerConnectionFactory by lazy { buildPeerConnectionFactory() }

    val localRenderer : SurfaceViewRenderer
    val remoteRenderer : SurfaceViewRenderer

    /**
     * Both renderers must be initialised with the shared EGL context before any track sink draws
     * into them; the remote one fills its view and may crop the edges.
     */
    init {
        localRenderer = SurfaceViewRenderer(appContext).apply {
            setMirror(true)
            setEnableHardwareScaler(true)
            init(rootEglBase.eglBaseContext, null)
        }

        remoteRenderer = SurfaceViewRenderer(appContext).apply {
            setMirror(true)
            setEnableHardwareScaler(true)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            init(rootEglBase.eglBaseContext, null)
        }
        Timber.d("init RTCFactory.")
    }

    private fun initPeerConnectionFactory() {
        // The H264 high-profile field trial matches the enableH264HighProfile flag given to the
        // encoder factory below.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(BaseApp.appContext())
                .setEnableInternalTracer(true)
                .setFieldTrials("WebRTC-H264HighProfile/Enabled/")
                .createInitializationOptions()
        )
    }

    private fun buildPeerConnectionFactory(): PeerConnectionFactory {

        initPeerConnectionFactory()

        // Hardware echo cancelling and noise suppression are turned off here; createAudioSource
        // switches on WebRTC's software versions instead.
        val adm: AudioDeviceModule = JavaAudioDeviceModule.builder(BaseApp.appContext())
            .setUseHardwareAcousticEchoCanceler(false)
            .setUseHardwareNoiseSuppressor(false)
            .createAudioDeviceModule()

        return PeerConnectionFactory.builder()
            .setAudioDeviceModule(adm)
            .setVideoDecoderFactory(
                DefaultVideoDecoderFactory(
                    rootEglBase.eglBaseContext
                )
            )
            .setVideoEncoderFactory(
                DefaultVideoEncoderFactory(
                    rootEglBase.eglBaseContext,
                    /* enableIntelVp8Encoder */
                    true,
                    /* enableH264HighProfile */
                    true
                )
            )
            .setOptions(
                PeerConnectionFactory.Options()
            )
            .createPeerConnectionFactory()
    }

    /**
     * Takes the first front-facing camera in enumerator order and returns null when there is none;
     * it does not fall back to a rear camera.
     */
    private fun getVideoCapturer(): CameraVideoCapturer? {
        val enumerator = Camera2Enumerator(BaseApp.appContext())
        var cameraName: String? = null
        for (deviceName in enumerator.deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                cameraName = deviceName
                break
            }
        }
        if (cameraName != null) {
            return enumerator.createCapturer(cameraName, null)
        }
        return null
    }

    /**
     * @return local video source
     * Create and get a video source for built peer connection factory if not exist
     */
    private fun videoSource(): VideoSource {
        // The caller stores the result in localVideoSource, so a second call reuses that source
        // instead of creating another one.
        return localVideoSource ?: peerConnectionFactory.createVideoSource(false)
    }

    private fun audioSource(): AudioSource {
        return localAudioSource ?: createAudioSource()
    }

    private fun createAudioSource(): AudioSource {
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
        return peerConnectionFactory.createAudioSource(MediaConstraints())
    }

    /**
     * @param localRenderer This is a view in where your camera video will draw (
     * even in activity you must pass a surfaceViewRenderer from view)
     * Start capturing device camera
     */
    private fun startLocalStream(localRenderer: SurfaceViewRenderer): MediaStream? {
        // Random.nextLong(1, 10000) gives an id from local_track_id_1 to local_track_id_9999,
        // since the upper bound is exclusive.
        val streamId = "local_track_id_${Random.nextLong(1, 10000)}"
        Timber.d("local streamId: $streamId")
        val stream = peerConnectionFactory.createLocalMediaStream(streamId)

        videoCapturer = getVideoCapturer()
        // Without a camera only an error dialog is raised, and the stream still gets the audio
        // track below.
        if(videoCapturer == null) {
            EventShow.showErrDialog.value = "Ошибка. Камера не найдена"
        }else {
            // Only the thread's name is passed to SurfaceTextureHelper.create; the thread is kept
            // in renderThread so that destroy can quit it.
            val thread = HandlerThread("VideoFileRenderer").apply { start() }
            renderThread = thread
            surfaceTextureHelper = SurfaceTextureHelper.create(thread.name, rootEglBase.eglBaseContext)
            localVideoSource = videoSource()
            videoCapturer?.initialize(surfaceTextureHelper, localRenderer.context, localVideoSource?.capturerObserver)
            // Requests 320x240 frames at 30 fps from the capturer.
            videoCapturer?.startCapture(320, 240, 30)
            localVideoTrack = peerConnectionFactory.createVideoTrack("local_track_id_video", localVideoSource)
            localVideoTrack?.addSink(localRenderer)
            stream?.addTrack(localVideoTrack)
        }

        localAudioSource = audioSource()
        localAudioTrack = peerConnectionFactory.createAudioTrack("local_track_id_audio", localAudioSource)

        stream?.addTrack(localAudioTrack)
        return stream
    }

    private var renderThread : HandlerThread? = null

    /**
     * Starts camera and microphone capture; called once the screen has the camera and microphone
     * permissions.
     */
    fun startLocalStream() {
        // A second call keeps the existing stream, so the camera and microphone are opened at most
        // once per instance.
        localStream.value = localStream.value ?: startLocalStream(localRenderer)
    }

    fun enableVideo(videoEnabled: Boolean) {
        // Does nothing if the local stream has not been started yet, and likewise for audio below.
        localVideoTrack?.setEnabled(videoEnabled)
    }

    fun enableAudio(audioEnabled: Boolean) {
        localAudioTrack?.setEnabled(audioEnabled)
    }

    fun switchCamera() {
        // A null handler means the caller gets no callback when the switch completes.
        videoCapturer?.switchCamera(null)
    }

    fun destroy() {
        Timber.e("destroy RTCFactory")
        // The capturer is stopped before its SurfaceTextureHelper is disposed, and the EGL context
        // is released after everything that draws with it; an exception skips all the later steps
        // and is only printed.
        try {
            videoCapturer?.stopCapture()
            videoCapturer?.dispose()
            videoCapturer = null
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null
            localRenderer.release()
            WebRtcState.remoteVideoTrack.value?.removeSink(remoteRenderer)
            remoteRenderer.release()
            peerConnectionFactory.dispose()
            rootEglBase.release()
            renderThread?.quit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
