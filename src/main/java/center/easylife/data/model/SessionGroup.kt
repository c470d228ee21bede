/*
 * Three session group constants, declared as a plain enum with no serialization annotation.
 */
package center.easylife.data.model

enum class SessionGroup {
    ADULT,
    ADULT_AND_CHILD,
    ADULTS
}
