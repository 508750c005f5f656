/*
 * Maps integer codes to pass kinds. findByValue returns DEFAULT for any unlisted code, for example
 * 0 or 4.
 */
package ralberen.dashboard

enum class PassType(val value: Int) {

    E_PRAYER(1),
    VIP_PASS(2),
    DEFAULT(3);

    companion object Lookup {
        fun findByValue(value: Int): PassType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
