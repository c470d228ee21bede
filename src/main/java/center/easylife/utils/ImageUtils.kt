/*
 * Helpers for reading and copying images through Android content URIs and the app cache directory.
 * getFileName reads a URI's display name from the content resolver, and getFileFromUri uses that
 * name to build a file inside the cache directory. copyUri and copyFile both stream bytes between
 * two URIs in 1024-byte chunks, with copyFile running off the main thread. The object holds no
 * state, so its methods can be called in any order.
 */
package center.easylife.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import center.easylife.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object ImageUtils {

    /**
     * Only builds a File path in cacheDir and creates nothing on disk, so two calls within the
     * same second return the same path.
     */
    fun createImageFile(context: Context): File? {
        // Create an image file name
        return try {
            // Locale.US keeps the digits ASCII whatever the device locale.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val storageDir: File = context.cacheDir

            File(storageDir, "JPEG_${timeStamp}.jpg").also {
                Timber.d("new Image file: $it")
            }
        } catch (e: IOException) {
            Timber.d("createImageFile exc: ${e.message}")
            null
        }
    }

    fun copyUri(context: Context, fromUri: Uri, toUri: Uri) {
        try {
            // If the input stream is null the method returns without copying, and any exception,
            // including one from opening the output, is only logged.
            val inputStream: InputStream = context.contentResolver.openInputStream(fromUri) ?: return
            inputStream.use { input ->
                context.contentResolver.openOutputStream(toUri).use { output ->
                    val buffer =  ByteArray(1024)
                    var read = input.read(buffer)
                    while (read != -1) {
                        output?.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("copyFile exc: ${e.message}")
        }
    }

    /**
     * Runs the copy loop on Dispatchers.IO so it can be called from the main thread; only
     * IOException is caught, so other exceptions reach the caller.
     */
    suspend fun copyFile(context: Context, fromUri: Uri, toUri: Uri) {
        Timber.d("copyFile start: fromUri $fromUri toUri $toUri")
        withContext(Dispatchers.IO) {
            try {
                context.contentResolver.openInputStream(fromUri)?.use { input ->
                    context.contentResolver.openOutputStream(toUri).use { output ->
                        val buffer = ByteArray(1024)
                        var read = input.read(buffer)
                        while (read != -1) {
                            output?.write(buffer, 0, read)
                            read = input.read(buffer)
                        }
                    }
                }
                Timber.d("copyFile end: fromUri $fromUri toUri $toUri")
            } catch (e: IOException) {
                Timber.d("copyFile exc: ${e.message}")
            }
        }
    }

    fun getFileFromUri(context: Context, uri: Uri): File {
        Timber.d("getFileFromUri: $uri")
        // Keeping only the last path segment drops any directories, so a display name of
        // "../x.jpg" becomes x.jpg.
        val name = File(getFileName(context, uri)).name
        val file = File(context.cacheDir, name)
        val basePath = context.cacheDir.canonicalPath
        val filePath = file.canonicalPath
        // Comparing canonical paths rejects names that still escape the cache directory: ".."
        // resolves to its parent, so require throws IllegalArgumentException.
        require(filePath == basePath || filePath.startsWith(basePath + File.separator)) {
            "Invalid file name: $name"
        }
        return file
    }

    fun getFileName(context: Context, fileUri: Uri): String {
        var result = ""
        val cursor = context.contentResolver.query(fileUri, null, null, null, null)
        cursor?.let {
            val indexColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            result = it.getString(indexColumn)
            cursor.close()
        }

        return result
    }

    fun uriFromResource(context: Context, resourceId: Int = R.drawable.test) =
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(resourceId))
            .appendPath(context.resources.getResourceTypeName(resourceId))
            .appendPath(context.resources.getResourceEntryName(resourceId))
            .build()

}
