/*
 * Maps integer facility codes to enum constants, with null or unknown codes falling back to NONE;
 * fromInt only delegates to fromValue.
 */
package ralberen.facility

enum class FacilityType(val value: Int) {
    NONE(-1),
    ACCOMMODATION(1),
    BANQUETS(2),
    RESTAURANTS(3),
    SPA(4),
    LIBRARY(5),
    EVENT(6),
    FACILITY(7),
    GOLF(8),
    E_SHOP(9);

    companion object {
        fun fromValue(integer: Int?): FacilityType {
            return values().firstOrNull { it.value == integer } ?: NONE
        }

        fun fromInt(integer: Int?): FacilityType = fromValue(integer)
    }
}
