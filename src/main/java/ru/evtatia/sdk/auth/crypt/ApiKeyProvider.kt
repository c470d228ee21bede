package ru.evtatia.sdk.auth.crypt

/**
 * The key that signs the token header of the auth calls.
 */
internal interface ApiKeyProvider {
    val apiKey: String
}

/**
 * No key ships with the SDK: the host application sets it in the system property
 * "ru.evtatia.sdk.auth.apiKey" (or ".debugApiKey" for a debug build) before the first call.
 */
internal class ApiKeyProviderImpl(private val isDebugMode: Boolean) : ApiKeyProvider {

    /**
     * Read on every access, so a property set later is picked up; an unset one throws
     * IllegalStateException naming it.
     */
    override val apiKey: String
        get() {
            val name = if (isDebugMode) "ru.evtatia.sdk.auth.debugApiKey" else "ru.evtatia.sdk.auth.apiKey"
            return checkNotNull(System.getProperty(name)) { "no API key set in $name" }
        }
}
