// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Optional key/value settings for offers and answers. */
public class MediaConstraints {
    public static class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The real class also has a mandatory list.
     */
    public final List<KeyValuePair> optional = new ArrayList<>();
}
