/*
 * Maps integer service codes to service kinds, and unknown codes resolve to DEFAULT.
 */
package ralberen.dashboard

enum class ServiceType(val value: Int) {
    ACCOMMODATION(1),
    DONATION(2),
    E_SHOP(6),
    CONSULTATION(7),
    DEFAULT(-1);
    companion object {
        fun fromValue(value: Int): ServiceType = values().find { it.value == value } ?: DEFAULT
    }
}
