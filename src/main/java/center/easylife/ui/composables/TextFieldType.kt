/*
 * Enumerates five text field kinds, including NONE, as plain constants.
 */
package center.easylife.ui.composables

enum class TextFieldType {
    EMAIL,
    PHONE,
    PASSWORD,
    NUMBER,
    NONE
}
