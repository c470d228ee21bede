/*
 * Enum fixing the allowed values to exactly three constants: M, W, OTHER.
 */
package center.easylife.data.model

enum class Gender {
    M, W, OTHER
}
