/*
 * Stand-in backend, profile area: the signed-in user's profile (the accounts are LoginRoutes',
 * this keeps what the profile adds to them: address, PAN and photo), its update and photo upload,
 * and the address screen's state and city lists. DashboardRoutes answers the user-data call with
 * userJson, so both screens read the same user.
 */
package standin.backend

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object ProfileRoutes {

    class Address(var addressLine1: String?, var district: String?, var city: String?, var state: String?, var country: String?, var pinCode: String?)
    class Photo(val bytes: ByteArray, val version: Int)

    /** What each account (by id) has beyond LoginRoutes' fields. */
    val addresses = ConcurrentHashMap<Int, Address>()
    val pans = ConcurrentHashMap<Int, String>()
    val photos = ConcurrentHashMap<Int, Photo>()
    private val photoVersions = AtomicInteger()

    /** Largest photo accepted (246 above it). */
    const val MAX_PHOTO_BYTES = 2 * 1024 * 1024
    val photoExtensions = setOf("png", "jpg", "jpeg")

    /** States by country, cities by state. */
    val states = mapOf(
        "India" to listOf("Delhi", "Maharashtra", "Rajasthan", "Uttar Pradesh"),
        "Nepal" to listOf("Bagmati")
    )
    val cities = mapOf(
        "Delhi" to listOf("New Delhi"),
        "Maharashtra" to listOf("Mumbai", "Nagpur", "Pune"),
        "Rajasthan" to listOf("Jaipur", "Jodhpur", "Udaipur"),
        "Uttar Pradesh" to listOf("Agra", "Lucknow", "Mathura", "Varanasi", "Vrindavan"),
        "Bagmati" to listOf("Kathmandu", "Lalitpur")
    )

    /** Back to no addresses, PANs or photos (tests). */
    fun reset() {
        addresses.clear(); pans.clear(); photos.clear()
    }

    private fun photoPath(id: Int) = "files/profile/$id.png"

    /** The user as the user-data call returns it (a Guest), at [location] when there is one. */
    fun userJson(a: LoginRoutes.Account, location: DashboardRoutes.Location?): Map<String, Any?> {
        val address = addresses[a.id] ?: Address("", "", "", "", "", "")
        return mapOf(
            "id" to a.id, "userId" to a.id, "firstName" to a.firstName, "lastName" to a.lastName,
            "emailId" to a.email, "mobileNumber" to a.mobile, "countryCode" to a.countryCode,
            "address" to address.let {
                mapOf("addressLine1" to it.addressLine1, "district" to it.district, "city" to it.city,
                    "state" to it.state, "country" to it.country, "pinCode" to it.pinCode)
            },
            "pan" to pans[a.id],
            "photoUrl" to photos[a.id]?.let { BackendServer.baseUrl + photoPath(a.id) + "?v=" + it.version },
            "locationId" to location?.id, "locationName" to location?.name, "institutionName" to location?.companyName,
            "tourVisible" to false, "verified" to true,
            // a member may add other members to a booking
            "membershipNumber" to a.membershipNumber, "canAddMembers" to (a.membershipNumber != null),
            "isMember" to (a.membershipNumber != null),
            "dependentList" to a.dependants.map {
                mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "relation" to it.relation, "age" to it.age)
            },
            "maxBookingDate" to SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US)
                .format(Calendar.getInstance().apply { add(Calendar.MONTH, a.bookingMonths) }.time)
        )
    }

    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    fun register() {
        BackendServer.route("api/updtprflfrdvc") { call ->
            val mobile = call.string("MobileNumber")
            val code = call.string("countryCode")
            val a = LoginRoutes.userOf(call) ?: return@route BackendServer.error(401, "Not logged in")
            val first = call.string("FirstName")?.trim().orEmpty()
            val last = call.string("LastName")?.trim().orEmpty()
            val email = call.string("EmailId")?.trim().orEmpty()
            if (first.isEmpty() || last.isEmpty() || email.isEmpty()) return@route BackendServer.error(400, "First name, last name and e-mail are required")
            if (!emailPattern.matches(email)) return@route BackendServer.error(400, "Invalid e-mail")
            if (LoginRoutes.accounts.values.any { it !== a && it.email.equals(email, ignoreCase = true) }) return@route BackendServer.error(230, "E-mail already exists")
            if (mobile != null && LoginRoutes.accounts.values.any { it !== a && it.mobile == mobile && it.countryCode == code }) return@route BackendServer.error(231, "Mobile number already exists")
            a.firstName = first
            a.lastName = last
            a.email = email
            if (call.string("residentialAddress") != null) {
                addresses[a.id] = Address(call.string("residentialAddress"), call.string("district"), call.string("city"),
                    call.string("state"), call.string("country"), call.string("residentialPinCode"))
            }
            BackendServer.ok(userJson(a, null))
        }
        BackendServer.route("api/upldprflpcfrdvc") { call ->
            val a = LoginRoutes.userOf(call) ?: return@route BackendServer.error(401, "Not logged in")
            val (picName, picBytes) = call.parts["profilePic"] ?: return@route BackendServer.error(400, "No file")
            val fileName = picName.orEmpty()
            if (fileName.isBlank() || !Regex("[A-Za-z0-9._ -]+").matches(fileName)) return@route BackendServer.error(245, "Invalid file name")
            if (picBytes.size > MAX_PHOTO_BYTES) return@route BackendServer.error(246, "File size exceeded")
            if (fileName.substringAfterLast('.', "").lowercase() !in photoExtensions) return@route BackendServer.error(247, "Invalid file extension")
            val photo = Photo(picBytes, photoVersions.incrementAndGet())
            photos[a.id] = photo
            BackendServer.rawRoute("app/" + photoPath(a.id)) { Reply(200, photos[a.id]?.bytes ?: ByteArray(0), contentType = "image/png") }
            BackendServer.ok(userJson(a, null))
        }
        BackendServer.route("api/gtstatefrdvc") { call ->
            val country = call.string("Name") ?: return@route BackendServer.error(400, "Name is required")
            BackendServer.ok(states.entries.firstOrNull { it.key.equals(country, ignoreCase = true) }?.value.orEmpty()
                .mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name) })
        }
        BackendServer.route("api/gtctyfrdvc") { call ->
            val state = call.string("Name") ?: return@route BackendServer.error(400, "Name is required")
            BackendServer.ok(cities.entries.firstOrNull { it.key.equals(state, ignoreCase = true) }?.value.orEmpty()
                .mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name) })
        }
    }
}
