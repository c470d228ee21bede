/*
 * Holds a doctor's profile for serialization and turns its fields into display text: prices
 * without trailing zeros, a short name that falls back to fullName, and a Russian word for the
 * similarity percentage.
 */
package center.easylife.data.model

import center.easylife.utils.stripTrailingZeros
import kotlinx.serialization.Serializable

@Serializable
data class Doctor(
    val _id: String? = null,
    val gender: String = "",
    var name: String = "",
    var surname: String = "",
    var patronymic: String = "",
    var fullName: String = "",
    var troubles: List<String> = listOf(),
    var troublesString: String = "",
    var age: Int = 0,
    var education: List<String> = listOf(),
    val sessionCost: Double = 9999.0,
    val demoSessionCost: Double = 9999.0,
    var whyAmIYourPsychotherapist: String = "",
    var biography: String = "",
    var freeTime: List<String> = listOf(),
    val rating: Double? = null,
    val onPortalMonths: Int? = null,
    val totalExperience: Int = 0,
    var similarityPercent: Int? = null,
    val avatar: String? = null,
    var tariffs: List<DoctorTariff> = listOf()
) {
    /**
     * Returns the stored price as text through stripTrailingZeros, which is expected to drop a
     * trailing fractional zero, turning 1500.0 into "1500".
     */
    fun sessionCost(): String {
        return sessionCost.stripTrailingZeros()
    }
    fun demoSessionCost(): String {
        return demoSessionCost.stripTrailingZeros()
    }

    /**
     * Both name and surname must be non-empty. Otherwise fullName is returned as it is, even if it
     * is empty.
     */
    fun shortName(): String {
        return if (name.isNotEmpty() && surname.isNotEmpty()) {
            "$name $surname"
        } else {
            fullName
        }
    }

    /**
     * Ranges are checked in order and their bounds touch without overlapping. A null percent, or
     * one outside 0..100 such as 120 or -5, falls to the else branch and gets the same word as
     * 0..30.
     */
    fun similarity(): String {
        return when {
            similarityPercent in 0..30 -> "хорошее"

            similarityPercent in 31..50 -> "значительное"

            similarityPercent in 51..80 -> "отличное"

            similarityPercent in 81..100 -> "полное"

            else -> "хорошее"
        }
    }
}
