/*
 * ApiException subtype that keeps the text description supplied when it is constructed.
 */
package ru.evtatia.sdk.signInApi.error

class TechnicalErrorException(val description: String) : ApiException()
