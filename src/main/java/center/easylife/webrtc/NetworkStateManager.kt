/*
 * Watches the device's network through a ConnectivityManager callback, which is registered once
 * when the singleton is built, and publishes the result as flows. When a network becomes
 * available, hasNetworkConnection is set from its internet capability. If the network's handle
 * differs from the one recorded in previousNetHandle, netChanged emits whether the new network is
 * metered and the handle is recorded. When a network is lost, both values are cleared, but only if
 * it is the recorded network.
 */
package center.easylife.webrtc

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import center.easylife.BaseApp

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class NetworkStateManager @Inject constructor(appContext: Application) {
    inner class ConnectionStatusCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            Timber.d("onAvailable netHandle ${network.networkHandle}")
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            hasNetworkConnection.value = networkCapabilities
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

            // True when the network lacks NOT_METERED and false when it has it. Null when no
            // capabilities were returned, and that null is emitted as is.
            val meteredCondition = networkCapabilities?.let {
                !it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            }

            // Only a new handle counts as a change. With 100 recorded, another onAvailable for 100
            // emits nothing, while one for 200 emits and records 200.
            if (hasNetworkConnection.value && previousNetHandle.value != network.networkHandle) {
                // emit is a suspend call, so it runs in a coroutine. The handle below is recorded
                // at once, not after the emission.
                BaseApp.appScope.launch {
                    netChanged.emit(meteredCondition)
                }
                Timber.d("onAvailable previous: ${previousNetHandle.value} netHandle: ${network.networkHandle}")
                previousNetHandle.value = network.networkHandle
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            Timber.d("onLost netHandle ${network.networkHandle}")
            // Only the network last reported as available clears the state, so a later
            // onAvailable for the same handle counts as a change again.
            if (previousNetHandle.value == network.networkHandle) {
                hasNetworkConnection.value = false
                previousNetHandle.value = null
            }
        }

    }

    private val connectivityManager =
        appContext.getSystemService(ConnectivityManager::class.java)!!
    private var callback = ConnectionStatusCallback()

    val previousNetHandle = MutableStateFlow<Long?>(null)
    /**
     * Starts true, so the state reads as connected until a callback reports otherwise.
     */
    val hasNetworkConnection = MutableStateFlow(true)
    val netChanged = MutableSharedFlow<Boolean?>()

    init {
        try {
            // Any exception from unregistering a callback that is not registered is caught and
            // only logged as a warning.
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (ex: Exception) {
            Timber.w("NetworkCallback for Wi-fi was not registered or already unregistered")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // if targeted android api >= 24 (N)
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(builder.build(), callback)
        }
    }
}
