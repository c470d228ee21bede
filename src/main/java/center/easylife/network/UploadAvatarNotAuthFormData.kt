/*
 * Fills a multipart form with a description field and the file's full contents as the avatar part,
 * sent under the given file name.
 */
package center.easylife.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File

internal class UploadAvatarNotAuthFormData(private val file: File, private val fileName: String): (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("description", "avatar")

        // The whole file is loaded into memory, and reading it throws if the file cannot be
        // opened.
        val fileBytes = file.readBytes()

        formData.append("avatar", fileBytes, Headers.build {
            // The content type is always image/jpg, whatever the file holds.
            append(HttpHeaders.ContentType, "image/jpg")
            append(HttpHeaders.ContentDisposition, "filename=${fileName}")
        })
    }
}
