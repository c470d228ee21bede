package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

/**
 * Class represents request body of /migration/enrollment method.
 *
 * @property enrollmentProcessId enrollment process identifier.
 * @property uid account id.
 */
internal data class MigrationEnrollmentRequest(
    @SerializedName("enrollmentProcessId")
    val enrollmentProcessId: String,
    @SerializedName("uid")
    val uid: String
) : MigrationRequest(MigrationRequest.Type.ENROLLMENT)
