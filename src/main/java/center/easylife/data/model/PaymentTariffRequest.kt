/*
 * Kotlinx-serializable payment request; every field has a default, so any subset can be supplied.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * Only paymentToken is a var, so it can be set after the request is built.
 */
@Serializable
data class PaymentTariffRequest(
    val psychId: String? = null,
    val clientTariff: String? = null,
    var paymentToken: String? = null,
    val withConfirmToken: Boolean = true,
    val tariffId: String? = null,
    val dateTimes: List<String> = emptyList()
)
