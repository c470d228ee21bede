/*
 * Builds a multipart body with a description field, then one images part per file in list order,
 * each read fully into memory and sent as JPEG.
 */
package center.easylife.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File

internal class UploadImagesFormData(private val files: List<File>): (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("description", "images")

        files.forEachIndexed { index, file ->
            val fileBytes = file.readBytes()

            formData.append("images", fileBytes, Headers.build {
                append(HttpHeaders.ContentType, "image/jpg")
                // Each part is named by its list position, so the third file goes out as 2.jpg; an
                // empty list sends only the description.
                append(HttpHeaders.ContentDisposition, "filename=${index}.jpg")
            })
        }
    }
}
