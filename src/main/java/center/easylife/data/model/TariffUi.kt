package center.easylife.data.model

import center.easylife.utils.stripTrailingZeros

/**
 * A tariff as offered on the pick-session screen, from the doctor's list or the client's account.
 */
data class TariffUi(
    val sessionsAmount: Int,
    val cost: Double,
    val availableSessions: Int,
    val doctorTariffId: String? = null,
    val clientTariffId: String? = null,
    val paid: Boolean = false
) {
    fun isPaid() = paid

    fun desc() = "$sessionsAmount сессий – ${cost.stripTrailingZeros()} руб."

    /**
     * Keeps only the id, sessions and cost; availability, the client id and the paid flag are
     * dropped.
     */
    fun toDoctorTariff() = DoctorTariff(doctorTariffId, sessionsAmount, cost)

    // The doctor's copy and the account's copy of one tariff are equal, so the account's replaces it.
    override fun equals(other: Any?) = other is TariffUi && doctorTariffId == other.doctorTariffId

    /**
     * Hashes only doctorTariffId, to match equals; a null id hashes to 0.
     */
    override fun hashCode() = doctorTariffId.hashCode()
}
