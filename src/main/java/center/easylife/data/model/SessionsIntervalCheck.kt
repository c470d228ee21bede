/*
 * Holds a validity flag plus previous and current dateTime strings; the defaults mean valid with
 * empty times.
 */
package center.easylife.data.model

data class SessionsIntervalCheck(
    val valid: Boolean = true,
    val prevDateTime: String = "",
    val dateTime: String = ""
)
