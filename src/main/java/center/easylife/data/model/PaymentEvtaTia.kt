package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * What the EvtaTia route is to pay: a card binding, one session (dateTime) or a tariff (by
 * doctorTariff or clientTariff id).
 */
@Serializable
data class PaymentEvtaTia(
    val type: PaymentType,
    val paymentSum: Double,
    val description: String,
    val emailTo: String,
    val dateTime: String? = null,
    val doctorTariff: String? = null,
    val clientTariff: String? = null
)
