/*
 * Checks whether a phone string parses as a possible mobile number, treating numbers without a
 * leading "+" as dialed in region "RU". It also reduces any string to a "+digits" form.
 */
package center.easylife.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import timber.log.Timber

object PhoneUtil {
    private val phoneUtil = PhoneNumberUtil.getInstance()

    fun validatePhone (phone: String): Boolean{
        try {
            val number: Phonenumber.PhoneNumber =
                phoneUtil.parse(phone, "RU")
            val possibleNumberWithReason = phoneUtil.isPossibleNumberWithReason(number)
            Timber.d("isPossiblePhone: $possibleNumberWithReason")
            Timber.d("phone: $phone")
            Timber.d("PhoneNumberType: ${phoneUtil.getNumberType(number)}")
            // A number passes only if it is both a possible number and of type MOBILE. A parse
            // failure jumps to the catch and returns false.
            if (possibleNumberWithReason.toString() == "IS_POSSIBLE"
                && phoneUtil.getNumberType(number)
                == PhoneNumberUtil.PhoneNumberType.MOBILE
            )
            {
                return true
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
        return false
    }

    fun formatNumbers(s: String): String {
        // Every non-digit is dropped, so "8 (912) 345-67-89" becomes "+89123456789".
        val newPhone = s.replace("[\\D]".toRegex(), "")
        return "+$newPhone"
    }
}
