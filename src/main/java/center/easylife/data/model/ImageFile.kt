/*
 * Plain pair of name and data strings, not marked Serializable, unlike its siblings.
 */
package center.easylife.data.model

data class ImageFile(
    val name: String,
    val data: String
)
