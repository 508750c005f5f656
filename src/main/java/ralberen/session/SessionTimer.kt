package ralberen.session

import ralberen.contact.LaunchConfig

/**
 * The booking session's timer: the minutes the server holds the seats of the last validate (kept
 * in LaunchConfig.timeout, where the summary screens start their countdown from).
 */
object SessionTimer {
    @JvmStatic
    fun start(minutes: Long) {
        LaunchConfig.setTimeout(minutes)
    }

    /** No hold is running: nothing left to count down. */
    @JvmStatic
    fun clearExpiry() {
        LaunchConfig.setTimeout(0L)
    }
}
