/*
 * Upload progress callback that logs bytes sent against the total length.
 */
package center.easylife.network

import timber.log.Timber

internal object UploadImagesProgress: suspend (Long, Long) -> Unit {
    override suspend fun invoke(bytesSent: Long, contentLength: Long) {
        Timber.d("Sent $bytesSent bytes from $contentLength")
    }
}
