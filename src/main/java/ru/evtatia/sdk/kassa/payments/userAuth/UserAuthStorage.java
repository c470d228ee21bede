package ru.evtatia.sdk.kassa.payments.userAuth;

/**
 * Stores user authorization values.
 */
public interface UserAuthStorage {

    /**
     * Saved username.
     *
     * @return saved username.
     */
    String getUsername();

    /**
     * Stores username.
     *
     * @param username value to store.
     */
    void setUsername(String username);

    /**
     * Saved authorization token.
     *
     * @return saved authorization token.
     */
    String getToken();

    /**
     * Stores authorization token.
     *
     * @param token value to store.
     */
    void setToken(String token);

    /**
     * Stores refresh token.
     *
     * @param refreshToken value to store.
     */
    void setRefreshToken(String refreshToken);

    /**
     * Stores session identifier.
     *
     * @param sessionId session identifier to store.
     */
    void setSessionId(String sessionId);

    /**
     * Saved refresh token.
     *
     * @return saved refresh token.
     */
    String getRefreshToken();
}
