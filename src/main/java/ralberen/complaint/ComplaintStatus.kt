/*
 * Maps numeric complaint status codes 1 to 4 to enum constants, and each constant to its icon
 * resource.
 */
package ralberen.complaint

import ralberen.qa.IconResources

enum class ComplaintStatus(val status: Int) {
    PENDING(1), UNDER_REVIEW(2), RESOLVED(3), CLOSED(4);

    val image: Int
        get() = when (this) {
            PENDING -> IconResources.cc_pending
            UNDER_REVIEW -> IconResources.cc_underreview
            RESOLVED -> IconResources.cc_completed
            CLOSED -> IconResources.cc_resolved
        }

    companion object {
        fun fromStatus(status: Int): ComplaintStatus {
            // Throws NoSuchElementException for any code outside 1 to 4, unlike the facility
            // lookups, which fall back to a default.
            return values().first { it.status == status }
        }
    }
}
