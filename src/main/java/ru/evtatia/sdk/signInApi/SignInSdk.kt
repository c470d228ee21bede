package ru.evtatia.sdk.signInApi

object SignInSdk {

    /**
     * Create the instance of the remote service
     *
     * @param config External application configuration
     */
    fun createSignInApi(config: SignInSdkConfig): SignInApi {
        // Logging is set up only in debug mode, before the client is built.
        if (config.isDebug) {
            Platform.initLogger()
        }
        return SignInApiImpl(HttpClientFactory.createHttpClient(config))
    }

}
