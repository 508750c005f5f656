package ralberen.session

import ralberen.contact.LaunchConfig

/**
 * The booking session's expiry: the hold token of the last validate (kept in LaunchConfig) lives
 * until LaunchConfig's timeout. clearExpiry forgets it, so no stale expiry carries into a new booking.
 */
object SessionTimer {
    @JvmStatic
    fun clearExpiry() {
        LaunchConfig.setTimeout(0L)
    }
}
