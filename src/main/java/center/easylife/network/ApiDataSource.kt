/*
 * Wraps ApiService for the rest of the app. On creation it starts a background job on
 * BaseApp.appScope that stores the common settings in LocalDataStore and resolves BaseApp.hostId,
 * fetching the current profile from the server when the stored one has no id. Doctor and user
 * lookups answer from in-memory maps in LocalDataStore and fill them from the network on a miss.
 * The paging methods return Pager flows over the paging sources. The init job runs asynchronously,
 * so the settings and hostId may still be unset when other methods are first called.
 */
package center.easylife.network

import android.content.Context
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import center.easylife.BaseApp
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorFull
import center.easylife.data.model.Payment
import center.easylife.data.model.PersonState
import center.easylife.data.model.Role
import center.easylife.data.model.Session
import center.easylife.data.model.User
import center.easylife.di.AppModule
import center.easylife.utils.DoctorPagingSource
import center.easylife.utils.GlobalValues
import center.easylife.utils.ImageUtils
import center.easylife.utils.PaymentsPagingSource
import center.easylife.utils.SessionPagingSource
import center.easylife.utils.troubleValue
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class ApiDataSource @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val apiService: ApiService
) {
    init {
        BaseApp.appScope.launch {
            //загрузка общих настроек и определение hostId текущего пользователя
            val common = apiService.getCommon().data?.settings
            if(common != null) {
                Timber.d("common: $common")

                // The stored trouble list is replaced only when the server sends a non-empty one.
                // The next step reads the stored map in either case, so an empty server list keeps
                // the troubles saved earlier.
                if(common.troubles.isNotEmpty()) {
                    LocalDataStore.setAllTroubles(common.toTroublesMap())
                    Timber.d("common toTroublesMap: ${common.toTroublesMap()}")
                }

                LocalDataStore.allTroublesMap = LocalDataStore.allTroublesFlow.first()
                LocalDataStore.sessionDuration = common.sessionDuration
                LocalDataStore.demoSessionDuration = common.demoSessionDuration
                LocalDataStore.demoSessionCost = common.demoSessionCost
            }

            val role = LocalDataStore.roleFlow.first()
            // hostId is first taken from the stored profile that matches the role. If that id is
            // null, getHostId asks the server, which also saves the fetched profile.
            BaseApp.hostId = when(role) {
                Role.CLIENT -> LocalDataStore.userFlow.first()._id
                Role.PSYCH -> LocalDataStore.doctorFlow.first()._id
            }
            BaseApp.hostId = BaseApp.hostId ?: getHostId(role)
            Timber.d("user: ${LocalDataStore.userFlow.first()}")
            Timber.d("doctor: ${LocalDataStore.doctorFlow.first()}")
            Timber.d("hostId: ${BaseApp.hostId}")
        }
    }

    /**
     * Returns the id of the fetched profile, or null when the response carries no profile. A
     * fetched profile is saved to LocalDataStore before its id is returned.
     */
    private suspend fun getHostId(role: Role): String? {
        return when(role) {
            Role.CLIENT -> {
                val user = apiService.getUser().data?.user
                user?.let { LocalDataStore.setUser(it) }
                user?._id
            }
            Role.PSYCH -> {
                val doctor = apiService.getDoctor().data?.user
                doctor?.let { LocalDataStore.setDoctor(it) }
                doctor?._id
            }
        }
    }

    /**
     * Returns the cached doctor only when fromCache is true and the id is already in
     * allDoctorsMap. Otherwise it fetches the doctor, fills troublesString and stores it under id,
     * replacing any earlier entry. A null response leaves the map unchanged and returns null.
     */
    suspend fun getDoctorCache(id: String, fromCache: Boolean = true): Doctor? {
        return if(LocalDataStore.allDoctorsMap.containsKey(id) && fromCache) {
            LocalDataStore.allDoctorsMap[id]
        } else {
            val doctor = apiService.getDoctor(id).data?.psych
            Timber.d("getDoctor = $doctor")
            doctor?.let { it.troublesString = getTroublesDescription(it.troubles)
                LocalDataStore.allDoctorsMap[id] = it
            }
            doctor

            }
    }

    /**
     * Works the same way as getDoctorCache, but uses the client profile and allUsersMap.
     */
    suspend fun getUserCache(id: String, fromCache: Boolean = true): User? {
        return if(LocalDataStore.allUsersMap.containsKey(id) && fromCache) {
            LocalDataStore.allUsersMap[id]
        } else {
            val user = apiService.getUser(id).data?.client
            Timber.d("getDoctor = $user")
            user?.let { it.troublesString = getTroublesDescription(it.troubles)
                LocalDataStore.allUsersMap[id] = it
            }
            user
        }
    }

    /**
     * Each trouble key is mapped through troubleValue and joined with the default ", " separator.
     * A key with no value becomes an empty string but keeps its separator, so keys resolving to
     * "A" and null give "A, ".
     */
    private fun getTroublesDescription(values: List<String>) =
        values.joinToString( prefix = "", postfix = ""
        ) { it.troubleValue() ?: "" }


    /**
     * CLIENT reads the stored user. Every other role reads the stored doctor.
     */
    suspend fun personStateDataStore(): PersonState {
        val role = LocalDataStore.roleFlow.first()
        return if (role == Role.CLIENT) LocalDataStore.userFlow.first().toPersonState()
        else LocalDataStore.doctorFlow.first().toPersonState()
   }

   /**
    * Each call builds a new Pager. Its factory creates a fresh DoctorPagingSource on every
    * invalidation, because Paging cannot reuse an invalidated source.
    */
   fun findDoctors(): Flow<PagingData<Doctor>> {
        return Pager(config = PagingConfig(pageSize = GlobalValues.NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { DoctorPagingSource(apiService) }
        ).flow
    }

    fun findSessions(): Flow<PagingData<Session>> {
        return Pager(config = PagingConfig(pageSize = GlobalValues.NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { SessionPagingSource(apiService) }
        ).flow
    }

    /**
     * Payments use their own PAYMENT_PAGE_SIZE rather than the network page size used for doctors
     * and sessions.
     */
    fun getPayments(): Flow<PagingData<Payment>> {
        return Pager(config = PagingConfig(pageSize = GlobalValues.PAYMENT_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { PaymentsPagingSource(apiService) }
        ).flow
    }

    suspend fun uploadAvatar(avatarUri: Uri): String? {
        val avatarFile = ImageUtils.getFileFromUri(appContext, avatarUri)
        val avatarName = ImageUtils.getFileName(appContext, avatarUri)
        Timber.d("file path: ${avatarFile.absolutePath}")

        // With a non-empty jwtToken, the authenticated endpoint is used and the first element of
        // its data list is returned. Otherwise, the unauthenticated endpoint's data is returned
        // directly.
        return if (AppModule.jwtToken.isNotEmpty())
            apiService.uploadAvatar(avatarFile, avatarName).data?.get(0)
        else apiService.uploadAvatarNotAuth(avatarFile, avatarName).data
    }
}
