package ru.evtatia.sdk.auth.serverTime

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import ru.evtatia.sdk.auth.core.CoreApiRepository

/**
 * Asks the server its time once and keeps the difference to the device clock, so later calls need
 * no request.
 */
internal class ServerTimeRepositoryImpl(
    private val coreApiRepository: CoreApiRepository
) : ServerTimeRepository {

    @Volatile
    private var offset: Duration? = null

    override fun getCurrentDateTime(): OffsetDateTime {
        // The offset is measured only once. For example, device 12:00:00 and server 12:00:30 give
        // +30s, which is added to every later device reading in UTC.
        val offset = offset ?: Duration.between(OffsetDateTime.now(ZoneOffset.UTC), coreApiRepository.serverTime())
            .also { offset = it }
        return OffsetDateTime.now(ZoneOffset.UTC).plus(offset)
    }
}
