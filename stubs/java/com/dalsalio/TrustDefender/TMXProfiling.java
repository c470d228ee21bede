// Stand-in for the TMX device-profiling vendor library's profiler (com.dalsalio.TrustDefender), a
// closed library not in the project. It keeps the vendor's contract: init once with a config, then
// each profile call reports one result asynchronously. A profile started before a usable init reports
// TMX_NotConfigured; otherwise it reports TMX_OK with the session id: the given one, or a new random
// one. No device data is gathered and nothing is sent.
package com.dalsalio.TrustDefender;

import java.util.UUID;

public class TMXProfiling {

    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private volatile TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public void profile(EndNotifier notifier) {
        profile(UUID.randomUUID().toString(), notifier);
    }

    public void profile(String sessionId, EndNotifier notifier) {
        TMXConfig config = this.config;
        boolean configured = config != null && config.orgId != null && config.fpServer != null
                && config.context != null && config.profilingConnections != null;
        Result result = new Result(configured ? TMXStatusCode.TMX_OK : TMXStatusCode.TMX_NotConfigured, sessionId);
        new Thread(() -> notifier.complete(result), "TMXProfiling").start();
    }

    /**
     * Receives the result of one profiling.
     */
    public interface EndNotifier {
        void complete(Result result);
    }

    public static class Result {

        private final TMXStatusCode status;
        private final String sessionID;

        Result(TMXStatusCode status, String sessionID) {
            this.status = status;
            this.sessionID = sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }

        public String getSessionID() {
            return sessionID;
        }
    }
}
