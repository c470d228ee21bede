/*
 * Carries shared settings decoded with kotlinx.serialization; any field absent from the input
 * falls back to its default.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Common(
    val troubles: List<Trouble> = listOf(),
    val sessionDuration: Int = 50,
    val demoSessionDuration: Int = 25,
    val sessionCost: Int = 2000,
    val demoSessionCost: Int = 500
) {
    fun toTroublesMap(): Map<String, String> {
        // If two troubles share a value, the later trouble's title wins.
        return troubles.associate { it.value to it.title }
    }
}
