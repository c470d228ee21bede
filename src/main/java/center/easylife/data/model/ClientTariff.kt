package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A packet the client bought: tariff is the doctor tariff's id, psych the doctor's id.
 */
@Serializable
data class ClientTariff(
    val _id: String? = null,
    val psych: String? = null,
    val tariff: String? = null,
    val isPaid: Boolean = false,
    val sessionsAmount: Int = 0,
    val cost: Double = 0.0,
    val availableSessions: Int = 0
) {
    /**
     * tariff fills doctorTariffId, so this equals the doctor's own TariffUi, and _id fills
     * clientTariffId.
     */
    fun toTariffUi() = TariffUi(sessionsAmount, cost, availableSessions, tariff, _id, isPaid)
}
