package ru.evtatia.sdk.auth;

/**
 * What a finished process hands back to the host; the tmx session id is set after a migration's
 * session is profiled.
 */
public class ResultData {

    /**
     * This is null until setTmxSessionId is called.
     */
    private String tmxSessionId;

    public String getTmxSessionId() {
        return tmxSessionId;
    }

    public void setTmxSessionId(String tmxSessionId) {
        this.tmxSessionId = tmxSessionId;
    }
}
