package center.easylife.data.model

import center.easylife.BaseApp
import center.easylife.R
import center.easylife.data.LocalDataStore
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every property has a default, so JSON that lacks any key still decodes; toPersonState parses the
 * dateOfBirth default as an instant.
 */
@Serializable
data class DoctorFull(
    val _id: String? = null,
    val phone: String = "",
    val email: String = "",
    val gender: String = "",
    var name: String = "",
    var surname: String = "",
    var patronymic: String = "",
    var fullName: String = "",
    val password: String = "",
    val timezone: String = "",
    var sessionType: String = "",
    var lgbtExperience: Boolean = false,
    var sessionGroup: String = "",
    var troubles: List<String> = listOf(),
    var troublesString: String = "",
    var dateOfBirth: String = "2021-01-01T09:00:00Z",
    var age: Int? = null,
    var basicApproach: String = "",
    var education: List<String> = listOf(),
    val sessionCost: Double? = null,
    val demoSessionCost: Double? = null,
    var whyAmIYourPsychotherapist: String = "",
    var workingMethods: String = "",
    var biography: String = "",
    var freeTime: List<String> = listOf(),
    val rating: Double? = null,
    val onPortalMonths: Int? = null,
    val totalExperience: Int = 0,
    var similarityPercent: Int? = null,
    val itn: String = "",
    val passportNumber: String = "",
    val passportDate: String = "",
    val passportSeries: String = "",
    val birthPlace: String = "",
    val registrationAddress: String = "",
    val resident: Boolean = true,
    val legalStatus: String = "",
    val bankAccount: String = "",
    val bankCode: String = "",
    val occupation: String = "",
    val avatar: String? = null,
    var tariffs: List<DoctorTariff> = listOf(),
) {


    fun shortName(): String {
        // The "name surname" form is used only when both parts are non-empty.
        return if (name.isNotEmpty() && surname.isNotEmpty()) {
            "$name $surname"
        } else {
            // replaceAfterLast with an empty replacement keeps everything up to and including the
            // last space, so "Ann Lee Smith" gives "Ann Lee " with a trailing space. A fullName
            // with no space is returned whole.
            fullName.replaceAfterLast(" ", "")
        }
    }

    // Converts by round-tripping through JSON; the keys Doctor lacks (phone, e-mail, passport...) are dropped
    fun toDoctor(): Doctor {
        val jsonString = LocalDataStore.json.encodeToString(this)
        // Json(from) copies the shared configuration and changes only ignoreUnknownKeys; without
        // that flag, the extra keys would make decoding throw.
        return Json(LocalDataStore.json) { ignoreUnknownKeys = true }.decodeFromString(jsonString)
    }

    fun toPersonState(): PersonState {
        val personState = PersonState()
        // Each entry is prepended, so the result is in reverse order: ["A", "B"] gives "B A".
        education.forEach { personState.education.value = "$it ${personState.education.value}".trim() }


        // toInstant needs a full ISO-8601 instant and throws on a plain date such as "2021-01-01".
        val date = dateOfBirth.toInstant()
        // The day is taken in the device's time zone, so the default "2021-01-01T09:00:00Z"
        // becomes 31 December 2020 in a zone at UTC-10.
        val ldt = date.toLocalDateTime(TimeZone.currentSystemDefault())

        personState.dayBirth.value = ldt.dayOfMonth
        // monthNumber is 1-based but the index is 0-based, so March (3) becomes 2.
        personState.monthBirthIndex.value = ldt.monthNumber - 1
        personState.yearBirth.value = ldt.year

        // An empty or unknown gender code falls back to index 0, the same as "w".
        personState.genderIndex.value = when (gender) {
            "w" -> 0
            "m" -> 1
            "other" -> 2
            else -> 0
        }



        // Both fields are set only when an application context is available; otherwise they are
        // left untouched.
        BaseApp.appContext()?.let { context ->
            personState.legalStatus.value = when (legalStatus) {
                "ip" -> context.getString(R.string.legal_status_ip)
                "ul" -> context.getString(R.string.legal_status_ul)
                else -> context.getString(R.string.legal_status_fl)
            }
            // Codes 1 to 4 each select their own text, while 0 (the default) and any other value
            // use the code-1 text.
            personState.totalExperience.value = when (totalExperience) {
                1 -> context.getString(R.string.total_experience_desc1)
                2 -> context.getString(R.string.total_experience_desc2)
                3 -> context.getString(R.string.total_experience_desc3)
                4 -> context.getString(R.string.total_experience_desc4)
                else -> context.getString(R.string.total_experience_desc1)
            }
        }



        // sessionGroup is a comma-separated list, trimmed, so "adult, adults" (as toDoctor joins
        // them) sets both; several flags can be set at once.
        sessionGroup.split(",").map { it.trim() }.forEach {
            if (it == "adult") {
                personState.sessionGroupAdult.value = true
            }
            if (it == "adultAndChild") {
                personState.sessionGroupAdultWithKid.value = true
            }
            if (it == "adults") {
                personState.sessionGroupAdults.value = true
            }
        }

        personState.phone.value = phone
        personState.email.value = email
        personState.name.value = name
        personState.surname.value = surname
        personState.patronymic.value = patronymic
        personState.password.value = password
        personState.lgbtExperience.value = lgbtExperience
        personState.biography.value = biography
        personState.whyAmIYourPsychotherapist.value = whyAmIYourPsychotherapist

        personState.itn.value = itn
        personState.passportNumber.value = passportNumber
        personState.passportDate.value = passportDate
        personState.passportSeries.value = passportSeries
        personState.birthPlace.value = birthPlace
        personState.registrationAddress.value = registrationAddress
        personState.resident.value = resident
        personState.bankAccount.value = bankAccount
        personState.bankCode.value = bankCode
        personState.occupation.value = occupation
        // Converting the list to a set drops duplicate troubles.
        personState.personTroubles.value = troubles.toSet()
        personState.avatar.value = avatar

        return personState
    }
}
