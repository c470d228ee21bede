/*
 * Request body holding the doctor's tariff list plus whole-number single and demo session costs.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTariffs(
    val tariffs: List<DoctorTariff>,
    val sessionCost: Int,
    val demoSessionCost: Int
)
