package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A trouble from the settings: value is its key, title the text shown.
 */
@Serializable
data class Trouble(
    val value: String = "",
    val title: String = ""
)
