package ru.evtatia.sdk.auth.serverTime;

import org.threeten.bp.OffsetDateTime;

/**
 * The server's clock, against which process expiry is checked.
 */
public interface ServerTimeRepository {

    /**
     * In ServerTimeRepositoryImpl the first call asks the server, so it can block.
     */
    OffsetDateTime getCurrentDateTime();
}
