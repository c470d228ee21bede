package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * Body of POST /sessions: pays currentSessionId, or books dateTimes with psych (on the client
 * tariff clientTariffId when set).
 */
@Serializable
data class NewSession(
    val psych: String? = null,
    val currentSessionId: String? = null,
    val dateTimes: List<String> = emptyList(),
    val isDemo: Boolean = false,
    val clientTariffId: String? = null,
    var paymentToken: String? = null
)
