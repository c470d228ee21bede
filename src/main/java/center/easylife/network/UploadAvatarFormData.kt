/*
 * Builds the multipart body for an avatar upload: a description field, then the whole file as the
 * avatar part, typed as JPEG and named with fileName.
 */
package center.easylife.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File

internal class UploadAvatarFormData(private val file: File, private val fileName: String): (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("description", "avatar")

        // Reads the entire file into memory; a missing or unreadable file throws here.
        val fileBytes = file.readBytes()

        formData.append("avatar", fileBytes, Headers.build {
            append(HttpHeaders.ContentType, "image/jpg")
            append(HttpHeaders.ContentDisposition, "filename=${fileName}")
        })
    }
}
