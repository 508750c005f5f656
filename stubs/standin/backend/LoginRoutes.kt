/* Stand-in backend: the account calls (login, OTP, password, registration, terms, locations). */
package standin.backend

import java.security.SecureRandom

object LoginRoutes {
    class Account(
        val mobile: String,
        val countryCode: String,
        var firstName: String,
        var lastName: String,
        var email: String,
        var password: String? = null,
        var termsAccepted: Boolean = true,
        var blocked: Boolean = false,
        var deactivated: Boolean = false,
        var membershipNumber: String? = null,
        var locationId: Int? = null,
        var tourVisible: Boolean = true,
        /** How many months ahead the account may book. */
        var bookingMonths: Int = 12,
        val dependants: List<Dependant> = emptyList()
    ) {
        val id: Int = nextId++
    }

    /** Someone an account books for (a child, a parent). */
    class Dependant(val id: Int, val firstName: String, val lastName: String, val relation: String, val age: Int)

    private class Otp(val code: String, val issuedAt: Long)

    private var nextId = 1
    private val random = SecureRandom()

    /** Accounts by "countryCode mobile". */
    val accounts = LinkedHashMap<String, Account>()

    /** The user each session (the "sid" cookie issued on login) belongs to. */
    val sessions = HashMap<String, Account>()

    /** Membership numbers the registration checks against, with the mobile each belongs to. */
    val memberships = hashMapOf("M1001" to "9123456780", "M2002" to "9988776655")

    /** How long an OTP stays valid (the app's resend countdown is 300 s). */
    var otpLifetimeMillis = 300_000L

    /** Resends allowed per OTP before the limit error (5). */
    const val MAX_RESENDS = 3

    private val otps = HashMap<String, Otp>()
    private val resends = HashMap<String, Int>()

    init {
        seed()
    }

    private fun seed() {
        nextId = 1
        accounts.clear(); sessions.clear(); otps.clear(); resends.clear()
        add(Account("9876543210", "+91", "Asha", "Verma", "asha@example.org"))
        add(Account("9123456780", "+91", "Ravi", "Jain", "ravi@example.org", password = "Secret@12", membershipNumber = "M1001", locationId = 1,
            dependants = listOf(Dependant(101, "Meera", "Jain", "Daughter", 12))))
        add(Account("7700900123", "+44", "Mira", "Shah", "mira@example.org", termsAccepted = false))
        add(Account("9000000001", "+91", "Dev", "Rao", "dev@example.org", blocked = true))
    }

    /** Back to the seeded accounts (tests). */
    fun reset() = seed()

    private fun add(a: Account) {
        accounts[key(a.countryCode, a.mobile)] = a
    }

    private fun key(code: String?, mobile: String?) = "${code ?: ""} ${mobile ?: ""}"

    /** The last OTP issued to a mobile number (tests read it). */
    fun lastOtp(mobile: String): String? = otps.entries.firstOrNull { it.key.endsWith(" $mobile") }?.value?.code

    /** The user of the session a call carries, if it logged in. */
    fun userOf(call: Call): Account? = call.sessionId?.let { sessions[it] }

    /** Whose a call's carts, orders and bookings are: its user's, else its session's. */
    fun ownerOf(call: Call): String = userOf(call)?.let { "user-${it.id}" } ?: call.sessionId?.let { "session-$it" } ?: "anonymous"

    private fun issueOtp(a: Account) {
        val digits = 6
        val code = (1..digits).map { random.nextInt(10) }.joinToString("")
        otps[key(a.countryCode, a.mobile)] = Otp(code, System.currentTimeMillis())
    }

    /** 200 with new session headers, the session bound to the user (and the session the call came with). */
    private fun login(call: Call, a: Account): Reply {
        val headers = BackendServer.newSessionHeaders()
        val sid = headers.getValue("Set-Cookie").substringBefore(";").removePrefix("sid=")
        sessions[sid] = a
        call.sessionId?.let { sessions[it] = a }
        return BackendServer.ok(guest(a), headers)
    }

    private fun guest(a: Account) = mapOf(
        "id" to a.id, "userId" to a.id.toString(), "firstName" to a.firstName, "lastName" to a.lastName,
        "emailId" to a.email, "mobileNumber" to a.mobile, "countryCode" to a.countryCode,
        "verified" to true, "tourVisible" to a.tourVisible
    )

    fun register() {
        BackendServer.route("api/vrfymblfrdvc") { call ->
            if (call.string("reCaptchaToken").isNullOrEmpty()) return@route BackendServer.error(244, "reCAPTCHA token not matched")
            val a = accounts[key(call.string("countryCode"), call.string("mobileNumber"))]
                ?: return@route BackendServer.error(401, "Mobile number not registered")
            val passwordLogin = call.int("AuthenticationType") == 1
            when {
                a.blocked -> BackendServer.error(243, "Your account is blocked")
                a.deactivated -> BackendServer.error(202, "Account deactivated")
                // Terms first: 255 goes on to the OTP screen (an OTP is sent now), 248 to the next screen.
                !a.termsAccepted && passwordLogin && a.password != null -> BackendServer.error(248, "Accept the terms and conditions")
                !a.termsAccepted -> { issueOtp(a); BackendServer.error(255, "Accept the terms and conditions") }
                // No password set yet: verify by OTP first, then set one.
                passwordLogin && a.password == null -> { issueOtp(a); BackendServer.error(205, "Verify with OTP") }
                passwordLogin -> BackendServer.ok(true)
                else -> { issueOtp(a); BackendServer.ok(true) }
            }
        }
        BackendServer.route("api/vrfyotpfrdvc") { call ->
            val k = key(call.string("countryCode"), call.string("mobileNumber"))
            val a = accounts[k] ?: return@route BackendServer.error(401, "Mobile number not registered")
            if (a.blocked) return@route BackendServer.error(243, "Your account is blocked")
            val otp = otps[k]
            when {
                otp == null || otp.code != Secrets.decode(call.string("otp")) -> BackendServer.error(209, "Invalid OTP")
                System.currentTimeMillis() - otp.issuedAt > otpLifetimeMillis -> BackendServer.error(210, "OTP expired")
                else -> {
                    otps.remove(k); resends.remove(k)
                    login(call, a)
                }
            }
        }
        BackendServer.route("api/rsndotpfrdvc") { call ->
            val k = key(call.string("countryCode"), call.string("mobileNumber"))
            val a = accounts[k] ?: return@route BackendServer.error(208, "Mobile number not registered")
            val n = (resends[k] ?: 0) + 1
            if (n > MAX_RESENDS) return@route BackendServer.error(5, "OTP requests exceeded")
            resends[k] = n
            issueOtp(a)
            BackendServer.ok(true)
        }
        BackendServer.route("api/lgnwthpswrdfrdvc") { call ->
            val a = accounts[key(call.string("countryCode"), call.string("mobileNumber"))]
                ?: return@route BackendServer.error(206, "Mobile number not registered")
            when {
                a.blocked -> BackendServer.error(243, "Your account is blocked")
                a.password == null -> { issueOtp(a); BackendServer.error(205, "Verify with OTP") }
                a.password != Secrets.decode(call.string("password")) -> BackendServer.error(401, "Wrong password")
                else -> login(call, a)
            }
        }
        BackendServer.route("api/frgtpswrdfrdvc") { call ->
            val a = accounts[key(call.string("countryCode"), call.string("mobileNumber"))]
                ?: return@route BackendServer.error(208, "Mobile number not registered")
            if (a.blocked) return@route BackendServer.error(5, "OTP requests blocked")
            issueOtp(a)
            BackendServer.ok(true)
        }
        BackendServer.route("api/stnwpswrdfrdvc") { call ->
            // The user is the one logged in on this session (by OTP just before).
            val a = userOf(call) ?: return@route BackendServer.error(401, "Not logged in")
            val password = Secrets.decode(call.string("password"))
            if (password.isNullOrEmpty()) return@route BackendServer.error(400, "Password required")
            a.password = password
            BackendServer.ok(mapOf("isTourVisible" to a.tourVisible))
        }
        BackendServer.route("api/acpttrmsfrdvc") { call ->
            val a = accounts[key(call.string("countryCode"), call.string("mobileNumber"))]
                ?: return@route BackendServer.error(401, "Mobile number not registered")
            a.termsAccepted = call.body.get("IsTermsAccepted")?.asBoolean == true
            BackendServer.ok(true)
        }
        BackendServer.route("api/gtlctnlstfrdvc") { BackendServer.ok(DashboardRoutes.locations.map { mapOf("id" to it.id, "name" to it.name) }) }
        BackendServer.route("api/rgstrusrfrdvc") { call ->
            val mobile = call.string("MobileNumber")
            val code = call.string("CountryCode")
            val email = call.string("EmailId") ?: ""
            if (accounts.containsKey(key(code, mobile))) return@route BackendServer.error(231, "Mobile number already exists")
            if (accounts.values.any { it.email.equals(email, ignoreCase = true) }) return@route BackendServer.error(230, "E-mail already exists")
            val asMember = call.body.get("IsRegisterAsMember")?.asBoolean == true
            val approval = call.body.get("RequestForMembershipApproval")?.asBoolean == true
            val number = call.string("MembershipNumber")
            if (asMember && !approval) {
                val owner = memberships[number] ?: return@route BackendServer.error(11, "Invalid membership number")
                if (owner != mobile) return@route BackendServer.error(8, "Membership id does not match")
            }
            add(Account(mobile ?: "", code ?: "", call.string("FirstName") ?: "", call.string("LastName") ?: "", email,
                termsAccepted = call.body.get("IsTermsAccepted")?.asBoolean == true,
                membershipNumber = if (asMember && !approval) number else null,
                locationId = if (asMember) call.int("LocationId") else null))
            BackendServer.ok(true)
        }
    }
}
