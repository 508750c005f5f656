/*
 * Maps payment status codes to refund states; fromValue returns null for any other code.
 */
package ralberen.booking2

enum class RefundStatus(val value: Int) {
    CANCELLED(3),
    REFUND_INITIATED(4),
    REFUNDED(5);

    companion object {
        fun fromValue(value: Int): RefundStatus? {
            return values().find { it.value == value }
        }
    }
}
