/*
 * Logs every SdpObserver callback through Timber at error level, successes included, and is open
 * so subclasses can override only the callbacks they act on.
 */
package center.easylife.webrtc

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

import timber.log.Timber

open class AppSdpObserver : SdpObserver {
    override fun onSetFailure(error: String?) {
        Timber.e("onSetFailure: $error")
    }

    override fun onCreateFailure(error: String?) {
        Timber.e("onCreateFailure $error")
    }

    override fun onSetSuccess() {
        Timber.e("onSetSuccess")
    }

    override fun onCreateSuccess(sdp: SessionDescription?) {
        Timber.e("onCreateSuccess ${sdp?.type}")
    }
}
