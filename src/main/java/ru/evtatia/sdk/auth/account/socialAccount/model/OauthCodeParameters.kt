package ru.evtatia.sdk.auth.account.socialAccount.model

/**
 * What the app needs to get an OAuth code from the service named in the step; its members are read
 * by the screens, which this SDK part does not hold.
 */
open class OauthCodeParameters
