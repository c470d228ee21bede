package ru.evtatia.sdk.auth.account.model

import ru.evtatia.sdk.auth.Process

/**
 * A step of the password change process.
 */
sealed class ChangePasswordProcess : Process
