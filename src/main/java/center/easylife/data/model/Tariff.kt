/*
 * Serializable tariff choice that builds a payment request from its client tariff, doctor tariff
 * and doctor, and compares tariffs only by session count.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Tariff(
    val doctorTariff: DoctorTariff? = null,
    val clientTariff: ClientTariff? = null,
    val doctor: Doctor? = null,
    val dateTimes: List<String> = emptyList()
) {
    /**
     * The client tariff's psych is used for psychId when present; otherwise the doctor's id is
     * used.
     */
    fun toPaymentRequest() = PaymentTariffRequest(
        psychId = clientTariff?.psych ?: doctor?._id,
        clientTariff = clientTariff?._id,
        tariffId = doctorTariff?._id,
        dateTimes = dateTimes
    )

    /**
     * The client tariff's count wins. The result is null when neither tariff is set, so two such
     * tariffs compare equal.
     */
    fun sessionsAmount() = clientTariff?.sessionsAmount ?: doctorTariff?.sessionsAmount

    // Tariffs are considered equal when they have the same number of sessions.
    override fun equals(other: Any?): Boolean {
        return if (other is Tariff) sessionsAmount() == other.sessionsAmount()
        else false
    }

    override fun hashCode(): Int {
        return sessionsAmount().hashCode()
    }

}
