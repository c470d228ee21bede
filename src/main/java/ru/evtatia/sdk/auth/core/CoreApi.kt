package ru.evtatia.sdk.auth.core

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import retrofit2.Call
import retrofit2.http.HEAD

/**
 * Calls of the auth server that belong to no process.
 */
internal interface CoreApi {

    /**
     * An empty request to the server's base address; the answer's Date header is the server clock.
     */
    @HEAD(".")
    fun ping(): Call<Void>
}

internal interface CoreApiRepository {

    /**
     * The server's current time, read from the Date header of an answer. Blocks.
     */
    fun serverTime(): OffsetDateTime
}

internal class CoreApiRepositoryImpl(private val coreApi: CoreApi) : CoreApiRepository {

    override fun serverTime(): OffsetDateTime {
        // execute() blocks the calling thread; any HTTP status is accepted, since only the Date
        // header is read; no header throws IllegalStateException.
        val date = checkNotNull(coreApi.ping().execute().headers().getDate("Date")) { "no Date header in the answer" }
        // The Date header holds whole seconds, so the result has no fraction and is always at
        // offset UTC.
        return OffsetDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneOffset.UTC)
    }
}
