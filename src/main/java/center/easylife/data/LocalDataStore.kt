/*
 * Keeps login and profile data in one Preferences DataStore and also holds some shared in-memory
 * state. The suspend writers store each value under a fixed key: role, user, doctor, session and
 * the troubles map as JSON text, and the token, init step and avatar as raw values. Each reader
 * flow re-emits whenever the stored data changes. It decodes its own key, or returns a default
 * when the key is absent. The maps, durations, cost and personState are kept in memory only and
 * are never written to the DataStore here.
 */
package center.easylife.data

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import center.easylife.BaseApp
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorFull
import center.easylife.data.model.PersonState
import center.easylife.data.model.Role
import center.easylife.data.model.Session
import center.easylife.data.model.Tariff
import center.easylife.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object LocalDataStore
{
    // The delegate gives one DataStore for this file name, so every writer and reader below shares
    // the same file and sees each other's edits.
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("user_preferences2")

    private val appContext = BaseApp.appContext() ?: Application()

    // Keys
    internal object PreferencesKeys
    {
        val JWT_TOKEN = stringPreferencesKey("jwt_token")
        val INIT_STEP = intPreferencesKey("init_step")
        val SHOW_COMPLETED = booleanPreferencesKey("show_completed")
        val ROLE = stringPreferencesKey("role")
        val USER = stringPreferencesKey("user")
        val DOCTOR = stringPreferencesKey("doctor")
        val SESSION = stringPreferencesKey("session")
        val ALL_TROUBLES = stringPreferencesKey("all_troubles")
        val AVATAR = stringPreferencesKey("avatar")
    }

    // Used for both encoding and decoding. With ignoreUnknownKeys off, stored JSON that carries a
    // field the model class lacks fails to decode. With coerceInputValues on, a null or unknown
    // enum value for a non-null field that has a default decodes as that default.
    val json = Json {
        isLenient = true
        coerceInputValues = true
        ignoreUnknownKeys = false
        prettyPrint = true
    }

    // Unlike json above, this instance also writes properties whose values equal their defaults.
    val jsonEncodeDefaults = Json {
        encodeDefaults = true
    }

    // These settings live in memory only, so they return to these values in each new process.
    var sessionDuration = 50
    var demoSessionDuration = 25
    var demoSessionCost = 500
    // These maps are not persisted by this object, so they start empty in each process.
    val savedSessionsBookedMap = mutableMapOf<String, Session>()
    val savedPaymentTariffsMap = mutableMapOf<String, Tariff>()

    var allDoctorsMap: MutableMap<String, Doctor> = mutableMapOf()
    var allUsersMap: MutableMap<String, User> = mutableMapOf()
    var allTroublesMap : Map<String, String> = emptyMap()

    // Starts from a default PersonState and is shared by every collector of this object.
    val personState = MutableStateFlow(PersonState())

    // Writers
    suspend fun setJwtToken(jwtToken: String) {
        // edit performs an atomic read-modify-write and suspends until the change is stored, so a
        // reader that collects afterwards sees the new token.
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.JWT_TOKEN] = jwtToken
        }
    }
    suspend fun setInitStep(initStep: Int) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.INIT_STEP] = initStep
        }
    }
    suspend fun setRole(role: Role) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.ROLE] = json.encodeToString(role)
        }
    }
    suspend fun setUser(user: User) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.USER] = json.encodeToString(user)
        }
    }
    suspend fun setDoctor(doctorFull: DoctorFull) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DOCTOR] = json.encodeToString(doctorFull)
        }
    }
    suspend fun setSession(session: Session) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.SESSION] = json.encodeToString(session)
        }
    }
    // The map is stored as a JSON object string, and allTroublesFlow decodes it back into the same
    // type.
    suspend fun setAllTroubles(allTroubles: Map<String, String>) {
        appContext.dataStore.edit { preferences ->
            preferences[PreferencesKeys.ALL_TROUBLES] = json.encodeToString(allTroubles)
        }
    }
    fun setAvatarUri(uri: Uri) {
        // The edit is launched without waiting for it, so a reader collecting right after this
        // call returns may still see the previous avatar.
        BaseApp.appScope.launch {
            appContext.dataStore.edit { preferences ->
                preferences[PreferencesKeys.AVATAR] = uri.toString()
            }
        }
    }
    suspend fun clearAll() {
        // Removing every key makes each reader fall back to its default. For example, jwtTokenFlow
        // then emits "" and roleFlow emits Role.CLIENT.
        appContext.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    // Readers: any read error falls back to empty preferences
    val jwtTokenFlow: Flow<String> = appContext.dataStore.data
        .catch {
            // catch sits before map, so it handles only errors thrown while reading the DataStore.
            // It emits one empty Preferences, mapped to the default, and the flow then completes.
            emit(emptyPreferences())
        }
        .map { preferences ->
            preferences[PreferencesKeys.JWT_TOKEN] ?: ""
        }
    val initStepFlow: Flow<Int> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            preferences[PreferencesKeys.INIT_STEP] ?: 0
        }
    val roleFlow: Flow<Role> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            val request = preferences[PreferencesKeys.ROLE]
            if (request != null) {
                // The text here was written by setRole. A decoding failure in this map step is
                // downstream of catch, so it reaches the collector.
                json.decodeFromString<Role>(request)
            } else {
                // Role.CLIENT is used both before any role is saved and after clearAll.
                Role.CLIENT
            }
        }
    val userFlow: Flow<User> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            val request = preferences[PreferencesKeys.USER]
            if (request != null) {
                json.decodeFromString<User>(request)
            } else {
                // A fresh User() stands in when no user has been saved.
                User()
            }
        }
    val doctorFlow: Flow<DoctorFull> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            val request = preferences[PreferencesKeys.DOCTOR]
            if (request != null) {
                json.decodeFromString<DoctorFull>(request)
            } else {
                DoctorFull()
            }
        }
    val sessionFlow: Flow<Session> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            val request = preferences[PreferencesKeys.SESSION]
            // The session JSON comes only from setSession, and json decodes it with the same
            // settings used to encode it.
            if (request!=null) {
                json.decodeFromString<Session>(request)
            } else {
                Session()
            }
        }
    val allTroublesFlow: Flow<Map<String, String>> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
            val request = preferences[PreferencesKeys.ALL_TROUBLES]
            if (request!=null) {
                json.decodeFromString<Map<String, String>>(request)
            } else {
                // An absent troubles entry yields an empty map rather than null.
                mapOf()
            }
        }
    val avatarUriFlow: Flow<Uri> = appContext.dataStore.data
        .catch {
            emit(emptyPreferences())
        }
        .map { preferences ->
                val request = preferences[PreferencesKeys.AVATAR]
                if (request != null) {
                    request.toUri()
                } else {
                    // Uri.EMPTY is emitted until setAvatarUri has written a value, and again after
                    // clearAll.
                    Uri.EMPTY
                }

        }
}
