/*
 * Migration login request that carries a login process id and a uid, and fixes its inherited type
 * to LOGIN.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

internal data class MigrationLoginRequest(
        @SerializedName("loginProcessId")
        val loginProcessId: String,
        @SerializedName("uid")
        val uid: String
) : MigrationRequest(type = Type.LOGIN)
