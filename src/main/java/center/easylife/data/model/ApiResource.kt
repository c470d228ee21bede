package center.easylife.data.model

/**
 * The result of one ApiService call: data and message on SUCCESS, exc on ERROR.
 */
data class ApiResource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val exc: ApiException?
) {
    /**
     * ChatViewModel decides success by testing status, not by checking data for null.
     */
    enum class Status { SUCCESS, ERROR }
}
