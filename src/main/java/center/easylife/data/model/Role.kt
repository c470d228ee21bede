/*
 * Two role constants, CLIENT and PSYCH, declared as a plain enum.
 */
package center.easylife.data.model

enum class Role {
    CLIENT,
    PSYCH
}
