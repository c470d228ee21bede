/*
 * Lists two payment states; Payment keeps its status as a plain String, not this enum.
 */
package center.easylife.data.model

enum class PaymentStatus {
    PAID, NOT_PAID
}
