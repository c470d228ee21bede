package ru.evtatia.sdk.auth.migration

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse

/**
 * Calls of the migration process on the auth server.
 */
internal interface MigrationRepository {

    /**
     * The request's type, such as SOFT, selects the kind of migration.
     */
    suspend fun migration(request: MigrationRequest): Result<MigrationResponse>
}
