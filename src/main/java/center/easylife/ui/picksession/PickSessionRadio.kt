/*
 * Pairs a radio option's kind with the text shown for it.
 */
package center.easylife.ui.picksession

data class PickSessionRadio(
    val type: Type,
    val text: String,
) {
    enum class Type {
        SESSION,
        DEMO_SESSION,
        TARIFFS,
    }
}
