/*
 * Maps the integer view-type codes used by DashboardAdapter to dashboard cell kinds and back.
 */
package ralberen.dashboard

enum class CellType(val value: Int) {

    HEADER(1),
    TIMINGS(2),
    FACILITY(3),
    ACTIVITY(4),
    MULTIMEDIA(5),
    DEFAULT(6);

    companion object Lookup {
        /**
         * Any code not listed, such as 0 or 7, falls back to DEFAULT rather than throwing.
         */
        fun findByValue(value: Int): CellType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
