/*
 * Stand-in backend, temple information: announcements and policies of each location (paged, some
 * with a PDF or a video), each user's notification inbox (paged), the daily quote and the feedback the app
 * sends (kept, so tests can read it).
 */
package standin.backend

import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

object TempleRoutes {

    class Notice(val id: Int, val title: String, val description: String, val fileType: String, val file: String?)
    class Feedback(val locationId: Int, val title: String, val description: String, val rating: Double)

    /** Announcements of each location; a file is a name served by MediaRoutes. */
    val announcements = mapOf(
        1 to listOf(
            Notice(1, "Janmashtami timings", "The temple stays open till midnight on Janmashtami.", "PDF", "notice.pdf"),
            Notice(2, "Aarti live", "Watch the evening aarti from home.", "Video", "aarti.mp4"),
            Notice(3, "Parking", "Use the north gate parking during the festival.", "", null)
        ),
        2 to listOf(Notice(4, "New guest house", "Rooms can now be booked in the app.", "", null))
    )

    val policies = mapOf(
        1 to listOf(
            Notice(11, "Dress code", "Traditional dress is requested inside the temple.", "PDF", "dress-code.pdf"),
            Notice(12, "Photography", "Photography is not allowed in the sanctum.", "", null)
        ),
        2 to listOf(Notice(13, "Stay rules", "Check-in is from 12:00.", "", null))
    )

    /** Each user's notifications, by account id: the seeded Asha (1) has 25, Ravi (2) one. */
    val notifications = mapOf(
        1 to (1..25).map { Notice(100 + it, "Notice $it", "Message number $it from the temple.", "", null) },
        2 to listOf(Notice(201, "Membership renewed", "Your membership M1001 is renewed.", "", null))
    )

    val quotes = listOf(
        "Service to others is service to God.",
        "A calm mind is the root of devotion.",
        "Give without expecting anything in return."
    )

    /** When set, the daily quote is answered empty (no quote today). */
    var noQuote = false

    /** Every feedback the app sent, in order. */
    val feedback = CopyOnWriteArrayList<Feedback>()

    private fun rows(list: List<Notice>) = list.map {
        mapOf("id" to it.id, "title" to it.title, "description" to it.description, "fileType" to it.fileType,
            "filePath" to it.file?.let { f -> MediaRoutes.fileUrl(f) })
    }

    fun register() {
        BackendServer.route("api/gtancmntlstfrdvc") { call ->
            val list = announcements[call.int("LocationId")] ?: emptyList()
            BackendServer.ok(BackendServer.page(rows(list), call.int("PageIndex") ?: 1, call.int("PageLength") ?: 10))
        }
        BackendServer.route("api/gtplcylstfrdvc") { call ->
            val list = policies[call.int("LocationId")] ?: emptyList()
            BackendServer.ok(BackendServer.page(rows(list), call.int("PageIndex") ?: 1, call.int("PageLength") ?: 10))
        }
        BackendServer.route("api/gtntfctnlstfrdvc") { call ->
            val list = notifications[LoginRoutes.userOf(call)?.id].orEmpty().map { mapOf("id" to it.id, "title" to it.title, "description" to it.description) }
            BackendServer.ok(BackendServer.page(list, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 20))
        }
        BackendServer.route("api/gtdlyqtfrdvc") {
            val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            BackendServer.ok(mapOf("id" to day, "text" to if (noQuote) "" else quotes[day % quotes.size]))
        }
        BackendServer.route("api/adfdbckfrdvc") { call ->
            val title = call.string("Title") ?: ""
            val description = call.string("Description") ?: ""
            if (title.isBlank() || description.isBlank()) {
                return@route BackendServer.error(400, "Subject and message are required")
            }
            feedback.add(Feedback(call.int("LocationId") ?: 0, title, description, call.body.get("Rating")?.asDouble ?: 0.0))
            BackendServer.ok(mapOf("id" to feedback.size))
        }
    }
}
