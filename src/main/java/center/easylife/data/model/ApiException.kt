package center.easylife.data.model

/**
 * Carries the text of an AppError; message and apiMessage are both that text.
 */
class ApiException(appError: AppError) : Exception(appError.message) {
    /**
     * The same text as the exception message, kept as a non-null String.
     */
    val apiMessage: String = appError.message
}
