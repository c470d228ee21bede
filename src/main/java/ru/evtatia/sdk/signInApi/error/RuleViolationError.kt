/*
 * Serializable error payload that holds a single ViolatedRule value in its rule field.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class RuleViolationError(val rule: ViolatedRule)
