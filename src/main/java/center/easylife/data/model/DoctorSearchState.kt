/*
 * Process-wide singleton holding search filter choices as observable flows. gender() and
 * timeAvailable() map the chosen indices to query strings, or to null when no filter applies.
 */
package center.easylife.data.model

import kotlinx.coroutines.flow.MutableStateFlow

object DoctorSearchState {
    var name = MutableStateFlow<String?>(null)
    val trouble = MutableStateFlow<String?>(null)
    // Default indices lie outside the mapped options and mean "no filter"
    val timeIndex = MutableStateFlow(3)
    val genderIndex = MutableStateFlow(2)

    /**
     * The default index 2, like any unmapped index, yields null.
     */
    fun gender(): String? = when (genderIndex.value) {
        0 -> "w"
        1 -> "m"
        else -> null
    }

    fun timeAvailable(): String? = when (timeIndex.value) {
        0 -> "today"
        1 -> "tomorrow"
        2 -> "week"
        else -> null
    }

    /**
     * These values must match the initial ones above so that reset means no filter.
     */
    fun reset() {
        name.value = null
        trouble.value = null
        timeIndex.value = 3
        genderIndex.value = 2
    }
}
