/*
 * Bootstraps process-wide state when the app starts: it publishes itself through appContext(),
 * loads the stored JWT token into AppModule.jwtToken in the background, and activates AppMetrica
 * with activity auto-tracking. The companion's appScope runs coroutines on the IO dispatcher, and
 * any uncaught failure in it is sent to Crashlytics with hostId and device details.
 */
package center.easylife

import android.os.Build
import center.easylife.data.LocalDataStore
import center.easylife.di.AppModule
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import timber.log.Timber

@HiltAndroidApp
class BaseApp : Hilt_BaseApp() {

    override fun onCreate() {
        super.onCreate()
        appContext = this

        // получаем токен авторизации из хранилища
        appScope.launch {
            // The read runs asynchronously, so code that runs right after onCreate can reach
            // AppModule.jwtToken before this coroutine assigns it.
            val token = LocalDataStore.jwtTokenFlow.first()
            // Logs only whether a token exists, never its value.
            Timber.d("token ${if (token.isNullOrEmpty()) "empty" else "present"}")
            AppModule.jwtToken = LocalDataStore.jwtTokenFlow.first()
        }

        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)
    }

    companion object {
        /**
         * Must stay declared above appScope, because companion properties initialize in textual
         * order and appScope reads this handler.
         */
        val coroutineExcHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d("coroutineExcHandler: $exception ")
            val deviceInfo = arrayOf(
                "Android SDK: ${Build.VERSION.SDK_INT}",
                "Release: ${Build.VERSION.RELEASE}",
                "Brand: ${Build.BRAND}",
                "Device: ${Build.DEVICE}",
                "Id: ${Build.ID}",
                "Hardware: ${Build.HARDWARE}",
                "Manufacturer: ${Build.MANUFACTURER}",
                "Model: ${Build.MODEL}",
                "Product: ${Build.PRODUCT}"
            )
            Firebase.crashlytics.run {
                // A null hostId is sent as an empty user id.
                setUserId(hostId ?: "")
                setCustomKeys {
                    key("hostId", "hostId: $hostId")
                    key("time", "time: ${Clock.System.now()}")
                    // joinToString uses its default ", " separator, giving e.g. "Android SDK: 33,
                    // Release: 13, Brand: …".
                    key("deviceInfo", "deviceInfo: ${deviceInfo.joinToString(prefix = "", postfix = "")}")
                    key("exception", "exc: ${exception.message}")
                }
            }
        }

        /**
         * With SupervisorJob, one failing child does not cancel its siblings or the scope.
         */
        val appScope = CoroutineScope(
            SupervisorJob() +
                    Dispatchers.IO +
                    coroutineExcHandler
        )
        var hostId: String? = null

        /**
         * Stays null until onCreate runs.
         */
        private var appContext: BaseApp? = null
        fun appContext() = appContext

        /**
         * Read on each access, so it follows locale changes, e.g. "ru" or "en".
         */
        val lang: String
            get() = Locale.getDefault().language
    }
}
