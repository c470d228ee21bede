package center.easylife.utils

object GlobalValues {
    const val AUTHORITY = "center.easylife.fileprovider"
    /**
     * Used as the network timeout length; its unit depends on where it is applied.
     */
    const val OKHTTP_TIMEOUT = 60L
    const val RECAPTCHA_API_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
    const val DATABASE_NAME = "easylife-db"
    /**
     * Must divide the paging load size, or the next-page key skips or repeats items.
     */
    const val NETWORK_PAGE_SIZE = 6
    const val SESSION = "user_session"
    const val NOTIFICATION_ENABLED = "notification_enabled"


    const val PASSWORD_MIN_LENGTH = 8
    const val CAMERA_TYPE = "camera_type"
    /**
     * Changing this also changes which page reports no previous key.
     */
    const val STARTING_PAGE_INDEX = 1
    const val IMAGE_NAME = "image_name"
    const val APP_ERROR = "App Error"
    const val LOCAL_STREAM_ID = "local_stream_id"
    const val LOCAL_TRACK_ID = "local_track_id"
    const val PAYMENT_PAGE_SIZE = 10
    // NOTIFICATION
    const val NOTIFICATION = "notification"
    const val NOTIFICATION_TEXT = "text"
    // NOTIFICATION STORE
    const val NOTIFICATION_STORE = "store"
    /**
     * JVM system property naming the server to use, e.g. http://127.0.0.1:8085.
     */
    const val SERVER_PROPERTY = "easylife.server"

    /**
     * Points an address the code names at the server set by [SERVER_PROPERTY]: its scheme and host
     * replace the address's, the path stays. Without the property the address is kept.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/') ?: return url
        val rest = url.substringAfter("://")
        return if ('/' in rest) server + "/" + rest.substringAfter('/') else server
    }
}
