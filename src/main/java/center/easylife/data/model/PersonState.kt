package center.easylife.data.model

import center.easylife.BaseApp
import center.easylife.R
import center.easylife.utils.getDateIso
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import timber.log.Timber

/**
 * Being a data class, copy() is shallow, so a copied instance shares the same flow objects and a
 * write through either one is seen by both.
 */
data class PersonState(
    val email: MutableStateFlow<String> = MutableStateFlow(""),
    val phone: MutableStateFlow<String> = MutableStateFlow(""),
    val name: MutableStateFlow<String> = MutableStateFlow(""),
    val surname: MutableStateFlow<String> = MutableStateFlow(""),
    val patronymic: MutableStateFlow<String> = MutableStateFlow(""),
    val genderIndex: MutableStateFlow<Int> = MutableStateFlow(0),
    val gender: MutableStateFlow<String> = MutableStateFlow(""),
    val password: MutableStateFlow<String> = MutableStateFlow(""),
    val passwordConfirm: MutableStateFlow<String> = MutableStateFlow(""),
    var avatarChanged: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val avatar: MutableStateFlow<String?> = MutableStateFlow(null),
    val dayBirth: MutableStateFlow<Int> = MutableStateFlow(1),
    val monthBirth: MutableStateFlow<String> = MutableStateFlow("Январь"),
    val monthBirthIndex: MutableStateFlow<Int> = MutableStateFlow(0),
    val yearBirth: MutableStateFlow<Int> = MutableStateFlow(2021),
    val preferredDoctorGenderIndex: MutableStateFlow<Int> = MutableStateFlow(0),
    val lgbtExperience: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val sessionGroupAdult: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val sessionGroupAdultWithKid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val sessionGroupAdults: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val personTroubles: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet()),
    val education: MutableStateFlow<String> = MutableStateFlow(""),
    val whyAmIYourPsychotherapist: MutableStateFlow<String> = MutableStateFlow(""),
    val biography: MutableStateFlow<String> = MutableStateFlow(""),
    val totalExperience: MutableStateFlow<String> = MutableStateFlow(""),
    val itn: MutableStateFlow<String> = MutableStateFlow(""),
    val passportNumber: MutableStateFlow<String> = MutableStateFlow(""),
    val passportDate: MutableStateFlow<String> = MutableStateFlow(""),
    val passportSeries: MutableStateFlow<String> = MutableStateFlow(""),
    val birthPlace: MutableStateFlow<String> = MutableStateFlow(""),
    val registrationAddress: MutableStateFlow<String> = MutableStateFlow(""),
    val resident: MutableStateFlow<Boolean> = MutableStateFlow(true),
    val legalStatus: MutableStateFlow<String> = MutableStateFlow("физ лицо"),
    val bankAccount: MutableStateFlow<String> = MutableStateFlow(""),
    val bankCode: MutableStateFlow<String> = MutableStateFlow(""),
    val occupation: MutableStateFlow<String> = MutableStateFlow(""),
) {
    // Builds a User from the current values; the timezone comes from the device's system default
    // zone at call time, not from any field.
    fun toUser(): User {
        val gender = when (genderIndex.value) {
            1 -> "m"
            2 -> "other"
            else -> "w"
        }
        // Flags are added in the fixed order adult, adultAndChild, adults, and joinToString uses
        // its default ", " separator. With the first and third set the result is "adult, adults";
        // with none set it is an empty string.
        val sessionGroup = mutableListOf<String>()
        if (sessionGroupAdult.value)
            sessionGroup.add("adult")
        if (sessionGroupAdultWithKid.value)
            sessionGroup.add("adultAndChild")
        if (sessionGroupAdults.value)
            sessionGroup.add("adults")
        Timber.d("sessionGroup $sessionGroup")

        val preferredDoctorGender = when (preferredDoctorGenderIndex.value) {
            1 -> "m"
            2 -> "other"
            else -> "w"
        }
        // monthBirthIndex is zero-based, hence the plus one: index 0 with year 2021 and day 1
        // becomes getDateIso(2021, 1, 1). The monthBirth text is not read here; only the index
        // counts.
        return User(
            phone = phone.value,
            email = email.value,
            gender = gender,
            name = name.value,
            surname = surname.value,
            patronymic = patronymic.value,
            password = password.value,
            timezone = TimeZone.currentSystemDefault().id,
            sessionGroup = sessionGroup.joinToString(prefix = "", postfix = ""),
            lgbtExperience = lgbtExperience.value,
            troubles = personTroubles.value.toList(),
            dateOfBirth = getDateIso(yearBirth.value, monthBirthIndex.value + 1, dayBirth.value),
            preferedPsychGender = preferredDoctorGender,
            avatar = avatar.value
        ).also {
            // This log notes only that the payload was built, not its contents.
            Timber.d("User payload built")
        }
    }

    // Builds the fuller DoctorFull payload from the shared fields plus the document, bank and
    // experience fields; the gender and session-group logic is the same as in toUser.
    fun toDoctor(): DoctorFull {
        val gender = when (genderIndex.value) {
            1 -> "m"
            2 -> "other"
            else -> "w"
        }
        // These starting values are kept only when appContext() returns null. In that case
        // legalStatus is sent as an empty string and the experience kind as 1. With a context,
        // unmatched text maps to "fl" and 1 instead.
        var legalStatus = ""
        var totalExpKindId = 1
        BaseApp.appContext()?.let { context ->
            legalStatus = when (this@PersonState.legalStatus.value) {
                // The stored legal status is compared with localized resource strings, so it maps
                // to "ul" or "ip" only when it holds exactly that resource's text; any other text
                // gives "fl".
                context.getString(R.string.legal_status_fl) -> "fl"
                context.getString(R.string.legal_status_ul) -> "ul"
                context.getString(R.string.legal_status_ip) -> "ip"
                else -> "fl"
            }
            // totalExperience holds the displayed description text. Matching it against four
            // resources gives an id from 1 to 4, and an empty or unknown value gives 1.
            totalExpKindId = when (totalExperience.value) {
                context.getString(R.string.total_experience_desc1) -> 1
                context.getString(R.string.total_experience_desc2) -> 2
                context.getString(R.string.total_experience_desc3) -> 3
                context.getString(R.string.total_experience_desc4) -> 4
                else -> 1
            }
        }
        val sessionGroup = mutableListOf<String>()
        if (sessionGroupAdult.value)
            sessionGroup.add("adult")
        if (sessionGroupAdultWithKid.value)
            sessionGroup.add("adultAndChild")
        if (sessionGroupAdults.value)
            sessionGroup.add("adults")
        // education is wrapped in a one-element list, so an empty field is still sent as a list
        // holding one empty string, not as an empty list.
        return DoctorFull(
            phone = phone.value,
            email = email.value,
            gender = gender,
            name = name.value,
            surname = surname.value,
            patronymic = patronymic.value,
            password = password.value,
            timezone = TimeZone.currentSystemDefault().id,
            sessionGroup = sessionGroup.joinToString(prefix = "", postfix = ""),
            lgbtExperience = lgbtExperience.value,
            biography = biography.value,
            troubles = personTroubles.value.toList(),
            dateOfBirth = getDateIso(yearBirth.value, monthBirthIndex.value + 1, dayBirth.value),
            education = listOf(education.value),
            whyAmIYourPsychotherapist = whyAmIYourPsychotherapist.value,
            totalExperience = totalExpKindId,
            itn = itn.value,
            passportNumber = passportNumber.value,
            passportDate = passportDate.value,
            passportSeries = passportSeries.value,
            birthPlace = birthPlace.value,
            registrationAddress = registrationAddress.value,
            resident = resident.value,
            legalStatus = legalStatus,
            bankAccount = bankAccount.value,
            bankCode = bankCode.value,
            occupation = occupation.value,
            avatar = avatar.value
        ).also {
            Timber.d(it.toString())
        }
    }
}
