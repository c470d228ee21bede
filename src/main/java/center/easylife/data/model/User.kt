package center.easylife.data.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import timber.log.Timber

/**
 * Serializable profile record; toPersonState parses dateOfBirth as an ISO-8601 instant, so a
 * replacement value must keep a zone or offset suffix.
 */
@Serializable
data class User(
    val _id: String? = null,
    val phone: String = "",
    val email: String = "",
    val gender: String = "",
    var name: String = "",
    var surname: String = "",
    var patronymic: String = "",
    var password: String = "",
    val timezone: String = "",
    var preferedPsychGender: String = "",
    var sessionType: String = "",
    var lgbtExperience: Boolean = false,
    var sessionGroup: String = "",
    var troubles: List<String> = emptyList(),
    var troublesString: String = "",
    var creditCards: List<CreditCard> = emptyList(),
    var clientTariffs: List<ClientTariff> = emptyList(),
    var dateOfBirth: String = "2021-01-01T09:00:00Z",
    var basicApproach: String = "",
    var workingMethods: String = "",
    val avatar: String? = null
) {
    /**
     * Blank parts keep the space, so an empty name gives " Surname".
     */
    fun shortName() = "$name $surname"

    /**
     * Fills a fresh PersonState; this@User is needed because PersonState has same-named holders
     * such as name, phone and avatar.
     */
    fun toPersonState() = PersonState().apply {
        // Any unknown code, including the empty default, falls to 0, the same index as "w".
        genderIndex.value = when (this@User.gender) {
            "m" -> 1
            "w" -> 0
            "other" -> 2
            else -> 0
        }

        // Same code-to-index mapping as gender, so both fields must use the same codes.
        preferredDoctorGenderIndex.value = when (this@User.preferedPsychGender) {
            "m" -> 1
            "w" -> 0
            "other" -> 2
            else -> 0
        }

        // Entries are trimmed, so "adult, adults" (as toUser joins them) sets both. Flags are only
        // ever set to true, and an empty string sets none.
        this@User.sessionGroup.split(",").map { it.trim() }.forEach {
            if (it == "adult")
                sessionGroupAdult.value = true

            if (it == "adultAndChild")
                sessionGroupAdultWithKid.value = true

            if (it == "adults")
                sessionGroupAdults.value = true
        }

        Timber.d("sessionGroup ${this@User.sessionGroup} adult: ${sessionGroupAdult.value}")

        // A malformed string throws here; conversion uses the device zone, so an instant at 23:00Z
        // becomes the next day at UTC+3.
        val dateOfBirth: LocalDateTime =
            this@User.dateOfBirth.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

        dayBirth.value = dateOfBirth.dayOfMonth
        // monthNumber runs 1 to 12 and the index 0 to 11, so March (3) gives 2.
        monthBirthIndex.value = dateOfBirth.monthNumber - 1
        yearBirth.value = dateOfBirth.year

        phone.value = this@User.phone
        email.value = this@User.email
        name.value = this@User.name
        surname.value = this@User.surname
        patronymic.value = this@User.patronymic
        password.value = this@User.password
        lgbtExperience.value = this@User.lgbtExperience

        Timber.d("troubles.toSet() ${this@User.troubles.toSet()}")

        // toSet drops duplicate troubles and keeps first-seen order.
        personTroubles.value = this@User.troubles.toSet()

        avatar.value = this@User.avatar
    }
}
