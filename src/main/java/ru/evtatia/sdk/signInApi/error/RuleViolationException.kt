/*
 * ApiException subtype that exposes the ViolatedRule value it was constructed with.
 */
package ru.evtatia.sdk.signInApi.error

class RuleViolationException(val rule: ViolatedRule) : ApiException()
