package center.easylife.data.model

import center.easylife.utils.stripTrailingZeros
import kotlinx.serialization.Serializable

/**
 * A doctor's packet: sessionsAmount sessions for cost in total.
 */
@Serializable
data class DoctorTariff(
    val _id: String? = null,
    val sessionsAmount: Int = 0,
    val cost: Double = 0.0
) {
    fun cost() = cost.stripTrailingZeros()

    /**
     * The tariff is not yet bought: all sessionsAmount sessions are available and there is no
     * client tariff id.
     */
    fun toTariffUi() = TariffUi(sessionsAmount, cost, sessionsAmount, doctorTariffId = _id)

    // Equal by sessions and cost, so a row rebuilt from those two finds the stored tariff.
    override fun equals(other: Any?) =
        other is DoctorTariff && sessionsAmount == other.sessionsAmount && cost == other.cost

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode() = 31 * sessionsAmount + cost.hashCode()
}
