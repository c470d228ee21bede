/*
 * Keeps one observable Boolean flag per registration field and sets each flag from the field's
 * current text through its check method. checkAllFields reads a PersonState and runs every text
 * and number check in one pass. validationBio then combines the flags into one pass or fail result
 * for a role, and errMessage returns the localized message for the first flag that failed. Call
 * the checks first, because validationBio and errMessage only read the stored flags. No method
 * here sets userAgreementValid or agreePersonalDataValid, so they stay false until something
 * outside this class sets them.
 */
package center.easylife.data.model

import android.content.res.Resources
import android.util.Patterns
import center.easylife.R
import center.easylife.utils.GlobalValues
import center.easylife.utils.PhoneUtil
import center.easylife.utils.today
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Every flag starts false, so a new state fails validationBio until the checks run. Because this
 * is a data class holding MutableStateFlow references, copy() gives a new object that shares the
 * same flow instances.
 */
data class PersonValidState(
    val emailValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val phoneValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val nameValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val surnameValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val passwordValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val passwordConfirmValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val isAdult: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val userAgreementValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val agreePersonalDataValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val itnValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val passportNumberValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val passportDateValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val passportSeriesValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val birthPlaceValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val registrationAddressValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val bankAccountValid: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val bankCodeValid: MutableStateFlow<Boolean> = MutableStateFlow(false)
) {

    /**
     * Converts the raw phone text with PhoneUtil.formatNumbers before it is validated.
     */
    private fun getPhoneFormatNumbers(tempPhone: String): String {
        return PhoneUtil.formatNumbers(
            tempPhone
        )
    }

    fun checkPersonName(name: String) {
        nameValid.value = name.isNotEmpty()
    }

    fun checkSurname(surname: String) {
        surnameValid.value = surname.isNotEmpty()
    }

    fun checkPhone(tempPhone: String) {
        // Phones of five characters or fewer set phoneValid false without running the full check.
        if (tempPhone.length > 5) {
            // The length test above counts the raw input, while PhoneUtil.validatePhone judges the
            // formatted result.
            phoneValid.value =
                PhoneUtil.validatePhone(getPhoneFormatNumbers(tempPhone))
            Timber.d("phoneValid: ${phoneValid.value}")

        } else {
            phoneValid.value = false
        }
    }

    fun checkEmail(tempEmail: String) {
        // The text must match all of Android's EMAIL_ADDRESS pattern, so an empty string gives
        // false.
        emailValid.value =
            Patterns.EMAIL_ADDRESS.matcher(tempEmail).matches()
        Timber.d("emailValid: ${emailValid.value}")
    }

    fun checkIsAdult(yearBirth: Int) {
        // Only the years are compared and the comparison is strict: a difference of exactly 18
        // gives false, and 19 gives true.
        isAdult.value = (today().year - yearBirth) > 18
    }

    /**
     * A null argument leaves its flag as it was, so a caller can check one field alone.
     */
    fun checkPassword(tempPassword: String? = null, tempPasswordConfirm: String? = null) {
        tempPassword?.let {
            passwordValid.value = (tempPassword.length >= GlobalValues.PASSWORD_MIN_LENGTH)
        }
        tempPasswordConfirm?.let {
            // The confirmation must reach the minimum length and equal tempPassword. If
            // tempPassword is null, a non-null confirmation always fails.
            passwordConfirmValid.value =
                tempPasswordConfirm.length >= GlobalValues.PASSWORD_MIN_LENGTH && tempPassword == tempPasswordConfirm
        }.also { Timber.d("passwordValid: ${passwordValid.value}") }
    }

    fun checkBirthPlace(place: String) {
        birthPlaceValid.value = place.isNotEmpty()
    }

    fun checkRegistrationAddress(address: String) {
        registrationAddressValid.value = address.isNotEmpty()
    }

    fun checkBankAccount(account: String) {
        bankAccountValid.value = account.isNotEmpty()
    }

    fun checkBankCode(code: String) {
        bankCodeValid.value = code.isNotEmpty()
    }

    fun checkITN(number: String) {
        itnValid.value = number.isNotEmpty()
    }

    fun checkPassportNumber(number: String) {
        // Counts characters, not digits, so any six characters pass; the same holds for the date
        // and series checks below.
        passportNumberValid.value = number.length == 6
    }

    fun checkPassportDate(date: String) {
        // Accepts any string of exactly 10 characters; the date's content and format are not
        // checked.
        passportDateValid.value = date.length == 10
    }

    fun checkPassportSeries(series: String) {
        passportSeriesValid.value =
            series.length == 4
    }

    /**
     * Does not touch the two agreement flags, which must be set separately before validationBio
     * can return true.
     */
    fun checkAllFields(state: PersonState) {
        with(state) {
            checkPersonName(name.value)
            checkSurname(surname.value)
            checkPhone(phone.value)
            checkEmail(email.value)
            checkIsAdult(yearBirth.value)
            checkPassword(password.value, passwordConfirm.value)
            checkBirthPlace(birthPlace.value)
            checkRegistrationAddress(registrationAddress.value)
            checkBankAccount(bankAccount.value)
            checkBankCode(bankCode.value)
            checkITN(itn.value)
            checkPassportNumber(passportNumber.value)
            checkPassportDate(passportDate.value)
            checkPassportSeries(passportSeries.value)
        }
    }

    // Clients need only the basic fields; other roles also need passport and bank data
    fun validationBio(role: Role): Boolean {
        // passwordValid is not read. passwordConfirmValid can only be true when the password
        // matches the confirmation and meets the minimum length.
        return if (role == Role.CLIENT) {
            emailValid.value
                    && phoneValid.value
                    && nameValid.value
                    && surnameValid.value
                    && agreePersonalDataValid.value
                    && userAgreementValid.value
                    && passwordConfirmValid.value
                    && isAdult.value
        } else {
            // Adds the eight passport, bank, address and ITN flags to the eight basic flags that
            // clients need.
            emailValid.value
                    && phoneValid.value
                    && nameValid.value
                    && surnameValid.value
                    && agreePersonalDataValid.value
                    && userAgreementValid.value
                    && passwordConfirmValid.value
                    && isAdult.value
                    && birthPlaceValid.value
                    && registrationAddressValid.value
                    && bankAccountValid.value
                    && bankCodeValid.value
                    && itnValid.value
                    && passportNumberValid.value
                    && passportDateValid.value
                    && passportSeriesValid.value
        }
    }

    /**
     * Checks the flags in a fixed order that differs from validationBio, with the name first and
     * isAdult third. For a CLIENT whose basic flags all pass, it returns the default message and
     * never reports passport or bank errors.
     */
    fun errMessage(resources: Resources, role: Role): String {
        return when {
            !nameValid.value -> resources.getString(R.string.person_name_not_valid)
            !surnameValid.value -> resources.getString(R.string.surname_not_valid)
            !isAdult.value -> resources.getString(R.string.isNotAdult)
            !emailValid.value -> resources.getString(R.string.email_not_valid)
            !phoneValid.value -> resources.getString(R.string.phone_not_valid)
            !passwordConfirmValid.value -> resources.getString(R.string.password_not_confirmed)
            !agreePersonalDataValid.value -> resources.getString(R.string.agree_personal_data_not_valid)
            !userAgreementValid.value -> resources.getString(R.string.user_agreement_not_valid)
            role == Role.CLIENT -> resources.getString(R.string.default_problems)
            !birthPlaceValid.value -> resources.getString(R.string.birth_place_not_valid)
            !registrationAddressValid.value -> resources.getString(R.string.registration_address_not_valid)
            !bankAccountValid.value -> resources.getString(R.string.bank_account_not_valid)
            !bankCodeValid.value -> resources.getString(R.string.bank_code_not_valid)
            !itnValid.value -> resources.getString(R.string.itn_not_valid)
            !passportNumberValid.value -> resources.getString(R.string.passport_number_not_valid)
            !passportDateValid.value -> resources.getString(R.string.passport_date_not_valid)
            !passportSeriesValid.value -> resources.getString(R.string.passport_series_not_valid)
            else -> resources.getString(R.string.default_problems)
        }

    }
}
