package ralberen.contact

/**
 * The current booking session: its hold token is the one the last validate call returned
 * (kept in LaunchConfig.accountName).
 */
class SessionManager private constructor() {

    fun getToken(): String? = LaunchConfig.accountName

    companion object {
        @JvmStatic
        val instance = SessionManager()
    }
}
