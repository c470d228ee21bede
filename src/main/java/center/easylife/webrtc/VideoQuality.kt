/*
 * A closed set of four video quality levels, each carrying a name label that can be overridden.
 */
package center.easylife.webrtc

sealed class VideoQuality {
    /**
     * A caller can pass any string, so compare by subclass type, not by name.
     */
    abstract val name: String

    data class Quality240p(
        override val name: String = "240p"
    ): VideoQuality()

    data class Quality480p(
        override val name: String = "480p"
    ): VideoQuality()

    data class Quality720p(
        override val name: String = "720p"
    ): VideoQuality()

    data class Quality1080p(
        override val name: String = "1080p"
    ): VideoQuality()
}
