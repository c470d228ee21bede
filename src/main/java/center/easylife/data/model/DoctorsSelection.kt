package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * The client's answers the doctor selection is made from; same names as in User.
 */
@Serializable
data class DoctorsSelection(
    val troubles: List<String>,
    val sessionType: String,
    val sessionGroup: String,
    val lgbtExperience: Boolean,
    val preferedPsychGender: String,
    val timezone: String
)
