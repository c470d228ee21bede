package ru.evtatia.sdk.auth.account.socialAccount.model

/**
 * Outcome of binding a social account, reported with a finished process; its members are read by
 * the screens, which this SDK part does not hold.
 */
class BindSocialAccountResult
