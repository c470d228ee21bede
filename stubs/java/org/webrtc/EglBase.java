// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** The shared drawing context of renderers and codecs; here only its lifetime. */
public class EglBase {
    public static class Context {
    }

    private final Context context = new Context();
    boolean released;

    /**
     * Makes no real EGL context.
     */
    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }
}
