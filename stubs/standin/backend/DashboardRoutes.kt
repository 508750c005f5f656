/*
 * Stand-in backend, dashboard area: locations, the user's data (ProfileRoutes' users), the home grid's timings, facilities
 * and activity passes, logout, ads (and taps on them). The upcoming bookings and the event list are
 * EventRoutes' (one store of bookings); the token invalidation is BookingRoutes'.
 * Every answer is computed from what the app sends (location id, type, page index, dates).
 */
package standin.backend

import java.util.concurrent.ConcurrentHashMap

object DashboardRoutes {

    class Location(val id: Int, val name: String, val companyName: String, val phoneNumber: String, val email: String)
    class Facility(val id: Int, val name: String, val code: Int)
    class Timing(val id: Int, val type: String, val start: String, val end: String)
    class Ad(val id: Int, val typeId: Int, val title: String, val duration: Int, val redirectURL: String)

    val locations = listOf(
        Location(1, "Mathura Temple", "Temple Trust Mathura", "+91 565 000 0001", "mathura@temple.example"),
        Location(2, "Vrindavan Centre", "Temple Trust Vrindavan", "+91 565 000 0002", "vrindavan@temple.example")
    )

    /** Services of each location (code = ServiceType: 1 accommodation, 2 donation, 6 e-shop, 7 consultation). */
    val facilities = mapOf(
        1 to listOf(Facility(11, "Bhakta Niwas", 1), Facility(12, "Donations", 2), Facility(13, "Temple Shop", 6), Facility(14, "Consultation", 7)),
        2 to listOf(Facility(21, "Guest House", 1), Facility(22, "Donations", 2))
    )

    /** The location whose services hold this facility. */
    fun locationOf(facility: Int) = locations.firstOrNull { l -> facilities[l.id].orEmpty().any { it.id == facility } }

    /** Activity passes of each location (code = PassType: 1 e-prayer, 2 VIP pass). */
    val passes = mapOf(
        1 to listOf(Facility(31, "E-Prayer", 1), Facility(32, "VIP Darshan", 2)),
        2 to listOf(Facility(41, "E-Prayer", 1))
    )

    val timings = mapOf(
        1 to listOf(Timing(1, "Mangala Darshan", "05:00:00", "07:30:00"), Timing(2, "Shringar Darshan", "08:00:00", "12:00:00"), Timing(3, "Sandhya Aarti", "18:30:00", "19:30:00")),
        2 to listOf(Timing(4, "Morning Darshan", "06:00:00", "12:00:00"))
    )

    /** Ads of each location. */
    val ads = mapOf(
        1 to listOf(Ad(101, 1, "Janmashtami celebrations", 4, "temple.example/janmashtami"),
            Ad(102, 1, "Annadaan seva", 5, "https://temple.example/annadaan"), Ad(103, 2, "Welcome", 3, "https://temple.example/")),
        2 to listOf(Ad(104, 1, "Vrindavan parikrama", 4, "https://temple.example/parikrama"))
    )

    /** Taps per ad id. */
    val adTaps = ConcurrentHashMap<Int, Int>()

    private fun facilityJson(f: Facility) = mapOf("id" to f.id, "name" to f.name, "code" to f.code, "filePath" to null)

    fun register() {
        BackendServer.route("api/gtloclstfrdvc") { _ ->
            BackendServer.ok(locations.map {
                mapOf("id" to it.id, "name" to it.name, "filePath" to "", "thumbnailPath" to "", "companyName" to it.companyName,
                    "companyAddress" to it.name, "email" to it.email, "phoneNumber" to it.phoneNumber, "locationAddress" to it.name,
                    "locationEmailId" to it.email, "locationPhoneNumber" to it.phoneNumber)
            })
        }
        BackendServer.route("api/gtusrdtfrdvc") { call ->
            // The session's user (ProfileRoutes keeps the profile) at the location the call names.
            val user = LoginRoutes.userOf(call) ?: return@route BackendServer.error(401, "Not logged in")
            val location = locations.firstOrNull { it.id == call.int("locationId") } ?: return@route BackendServer.error(404, "Unknown location")
            BackendServer.ok(ProfileRoutes.userJson(user, location))
        }
        BackendServer.route("api/gttmnglstfrdvc") { call ->
            BackendServer.ok(timings[call.int("id")].orEmpty().map {
                mapOf("id" to it.id, "type" to it.type, "startTime" to it.start, "endTime" to it.end)
            })
        }
        BackendServer.route("api/gtfcltylstfrdvc") { call ->
            BackendServer.ok(facilities[call.int("LocationId")].orEmpty().map(::facilityJson))
        }
        BackendServer.route("api/gtactvtylstfrdvc") { call ->
            BackendServer.ok(passes[call.int("LocationId")].orEmpty().map(::facilityJson))
        }
        BackendServer.route("api/lgtusrfrdvc") { call ->
            call.sessionId?.let { LoginRoutes.sessions.remove(it) }
            BackendServer.ok(mapOf("id" to call.string("id")))
        }
        BackendServer.route("api/gtadlstfrdvc") { call ->
            val type = call.int("TypeId") ?: 0
            BackendServer.ok(ads[call.int("LocationId")].orEmpty().filter { it.typeId == type }.map {
                mapOf("id" to it.id, "title" to it.title, "text" to it.title, "duration" to it.duration, "fileType" to "Image",
                    "filePath" to BackendServer.baseUrl + "files/ad${it.id}.png", "redirectURL" to it.redirectURL)
            })
        }
        BackendServer.route("api/rgstradtpfrdvc") { call ->
            val id = call.int("ID") ?: 0
            if (ads.values.flatten().none { it.id == id }) return@route BackendServer.error(404, "Unknown ad $id")
            BackendServer.ok(mapOf("id" to id, "taps" to adTaps.merge(id, 1, Int::plus)))
        }
    }
}
