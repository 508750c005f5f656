/*
 * Stand-in backend: golf and non-golf activity bookings (limits, time slots, units, fees, member
 * fees, course list, validate = hold, book, invalidate) and the payment gateway page the app's
 * PaymentActivity opens. Slots have a capacity; a validate holds places under a token for
 * holdMinutes; a book needs a live hold and opens an order that the gateway page pays or fails.
 */
package standin.backend

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

object BookingRoutes {
    /** One bookable place and time: an activity unit or a golf course, on a day, at a start time. */
    data class SlotKey(val kind: String, val placeId: Int, val date: String, val start: String)

    /** [price]: what the held places cost (their fee lines' rates with taxes, less discounts); [tax]: the taxes in it. */
    class Hold(val token: String, val key: SlotKey, val count: Int, var expiresAt: Long, val owner: String, val price: Double = 0.0, val tax: Double = 0.0)

    class Order(val orderNumber: String, val token: String, val key: SlotKey, val count: Int, val body: JsonObject) {
        /** null while the gateway has not answered, then "paid" or "failed". */
        var status: String? = null
        var transactionId: String? = null
        /** Who ordered (LoginRoutes.ownerOf), the amount charged and the tax in it. */
        var owner: String? = null
        var amount = 0.0
        var tax = 0.0
    }

    /** Activity types (the dashboard's pass cells) and the golf facility, by ActivityTypeId. */
    val activities = DashboardRoutes.passes.values.flatten().associate { it.id to it.name } + (21 to "Golf")

    /** Places per slot. */
    var capacity = 4

    /** Places one user may hold or book on one day (passing it answers 232). */
    var perUserDailyLimit = 4

    /** Minutes a validate holds the places (sent as tokenExpiryMinutes). */
    var holdMinutes = 5L

    /** Whether the gateway page pays (Status 200) or fails the order. */
    var paymentSucceeds = true

    val holds = LinkedHashMap<String, Hold>()
    val orders = LinkedHashMap<String, Order>()
    /** Places already paid, by slot. */
    val booked = HashMap<SlotKey, Int>()
    /** Tokens the app released (invalidate calls). */
    val invalidated = mutableListOf<String>()

    /**
     * Other areas' orders the gateway page settles: each is asked with the order number and
     * [paymentSucceeds], and answers (paid, transaction id) for its own orders, null for others.
     */
    val otherPayments = mutableListOf<(String, Boolean) -> Pair<Boolean, String>?>()

    private var orderCount = 0
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val gatewayPath = "app/pay/gateway"
    private val returnPath = "app/pay/return"

    /** The answer to a book call that opens the gateway page: the order and what it asks, to the paisa. */
    fun payment(orderNumber: String, amount: Double) = mapOf(
        "orderNumber" to orderNumber,
        "requestUrl" to "${BackendServer.baseUrl}pay/gateway?orderNumber=$orderNumber&amount=${"%.2f".format(Locale.US, amount)}",
        "redirectUrl" to "${BackendServer.baseUrl}pay/return"
    )

    fun reset() {
        holds.clear(); orders.clear(); booked.clear(); invalidated.clear()
        capacity = 4; perUserDailyLimit = 4; holdMinutes = 5L; paymentSucceeds = true
    }

    private fun now() = System.currentTimeMillis()

    private fun liveHolds() = holds.values.filter { it.expiresAt > now() }

    /** Free places of a slot: capacity less paid and live-held places (except those of [except]). */
    fun free(key: SlotKey, except: String? = null): Int =
        capacity - (booked[key] ?: 0) - liveHolds().filter { it.key == key && it.token != except }.sumOf { it.count }

    /** "2024-05-01", "2024-05-01T09:00:00", "2024-05-01 09:00" → "2024-05-01". */
    private fun dateOf(text: String?): String = text?.trim()?.take(10)?.takeIf { it.length == 10 } ?: day.format(Date())

    /** "09:00", "09:00:00", "2024-05-01T09:00:00", "2024-05-01 09:00" → "09:00". */
    private fun timeOf(text: String?): String {
        val t = text?.trim() ?: return "00:00"
        val m = Regex("(\\d{1,2}):(\\d{2})").find(if (t.length > 10 && t[4] == '-') t.substring(10) else t) ?: return "00:00"
        return "%02d:%s".format(m.groupValues[1].toInt(), m.groupValues[2])
    }

    /** Whether a slot of [date] starting at [start] has begun (to the minute, by the stand-in's clock). */
    private fun started(date: String, start: String) = "$date $start" <= SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())

    /** Two one-hour slots a day, 09:00 and 10:00; their fee structure id is the activity id * 100 + hour. */
    private val hours = listOf(9, 10)

    private fun slotJson(kind: String, activityId: Int, date: String, hour: Int): Map<String, Any?> {
        val start = "%02d:00".format(hour)
        val key = SlotKey(kind, unitOf(activityId), date, start)
        return mapOf(
            "feestructureId" to activityId * 100 + hour,
            "feeType" to 1,
            "baseRate" to 100.0,
            "tax1" to 5.0,
            "tax2" to 2.0,
            "discount" to 0.0,
            "slotHeaderId" to hour,
            "isShareable" to true,
            "isGuestPriceIncluded" to false,
            "memberTypeName" to "Member",
            "nonMemberTypeName" to "Guest",
            "startTime" to "${date}T$start:00",
            "endTime" to "${date}T%02d:00:00".format(hour + 1),
            // a tee time has as many places as its freest course
            "availableBookingCount" to if (kind == "golf") courses.maxOf { free(SlotKey(kind, it.id, date, start)) } else free(key)
        )
    }

    /** A golf course (GolfCourseObject's golfCourseDetail); every tee time is played on any of them. */
    class Course(val id: Int, val name: String, val holes: Int, val par: Int, val slope: Double, val length: Int)

    val courses = listOf(Course(1, "Temple course", 18, 72, 113.0, 6200), Course(2, "Garden course", 9, 36, 105.0, 2900))

    /** Add-ons a golf booking may carry (GolfAddOnObject). */
    private val golfAddOns = listOf(mapOf("id" to 1, "name" to "Buggy", "price" to 20.0), mapOf("id" to 2, "name" to "Caddie", "price" to 15.0))

    /** Tee times of a day (StartDateTime); only those not yet begun. */
    private fun teeTimes(call: Call): Reply {
        val id = call.int("ActivityTypeId") ?: 21
        if (id !in activities) return BackendServer.ok(emptyList<Any>())
        val date = dateOf(call.string("StartDateTime"))
        return BackendServer.ok(hours.filterNot { started(date, "%02d:00".format(it)) }.map { slotJson("golf", id, date, it) })
    }

    /** The courses with free places at the chosen tee time (its day and start time). */
    private fun courseList(call: Call): Reply {
        val date = dateOf(call.string("StartDate"))
        val start = timeOf(call.string("StartTime"))
        return BackendServer.ok(courses.filter { free(SlotKey("golf", it.id, date, start)) > 0 }.map {
            mapOf(
                "golfCourseDetail" to mapOf("id" to it.id, "name" to it.name, "par" to it.par, "holes" to it.holes, "slope" to it.slope,
                    "length" to it.length, "maxPersonAllowed" to capacity, "isRefundable" to true, "refundableCutOff" to 24),
                "addonsList" to golfAddOns
            )
        })
    }

    /** Each non-golf activity has one unit (its hall), id activity id * 10 + 1. */
    private fun unitOf(activityId: Int) = activityId * 10 + 1

    private fun fees(activityId: Int) = listOf(
        mapOf("feestructureId" to activityId * 1000 + 1, "feeType" to 2, "baseRate" to 50.0, "tax1" to 5.0, "tax2" to 0.0,
            "discount" to 0.0, "memberTypeName" to null, "nonMemberTypeName" to "Adult guest", "availableBookingCount" to capacity),
        mapOf("feestructureId" to activityId * 1000 + 2, "feeType" to 2, "baseRate" to 25.0, "tax1" to 5.0, "tax2" to 0.0,
            "discount" to 0.0, "memberTypeName" to null, "nonMemberTypeName" to "Child guest", "availableBookingCount" to capacity)
    )

    /** Participants a validate or book body names: the counts per fee line, else the listed people. */
    private fun participants(body: JsonObject): Int {
        val lines = body.getAsJsonArray("ParticipantBookingDetail")
        val counted = lines?.sumOf { it.asJsonObject.get("NumberOfPersonPurchased")?.takeUnless { n -> n.isJsonNull }?.asInt ?: 0 } ?: 0
        if (counted > 0) return counted
        val guests = body.getAsJsonArray("GuestList")?.size() ?: 0
        val members = body.getAsJsonArray("MemberList")?.size() ?: 0
        val dependants = body.getAsJsonArray("DependentList")?.size() ?: 0
        return guests + members + dependants
    }


    private fun validate(call: Call, kind: String): Reply {
        val b = call.body
        val count = participants(b)
        if (count == 0) return BackendServer.error(234, "No participants selected")
        val place = if (kind == "golf") b.int("golfCourseId") ?: return BackendServer.error(234, "No course selected") else b.int("UnitId") ?: return BackendServer.error(234, "No unit selected")
        val key = SlotKey(kind, place, dateOf(b.str("StartDate")), timeOf(b.str("StartTime")))
        if (started(key.date, key.start)) return BackendServer.error(9, "A slot that has begun cannot be booked")
        if (count > free(key)) return BackendServer.error(216, "This slot is fully booked")
        val me = LoginRoutes.ownerOf(call)
        val mine = liveHolds().filter { it.owner == me && it.key.date == key.date }.sumOf { it.count } +
            orders.values.filter { it.status == "paid" && it.owner == me && it.key.date == key.date }.sumOf { it.count }
        if (mine + count > perUserDailyLimit) return BackendServer.error(232, "At most $perUserDailyLimit places a day can be booked")
        val token = UUID.randomUUID().toString()
        val activity = if (kind == "golf") activityOf(key, b) else place / 10
        holds[token] = Hold(token, key, count, now() + holdMinutes * 60_000L, me, price(activity, key, b), price(activity, key, b, taxOnly = true))
        return BackendServer.ok(mapOf("token" to token, "tokenExpiryMinutes" to holdMinutes))
    }

    /** The fee lines of an activity on a slot's day: its slots', guests' and member's. */
    private fun lines(activityId: Int, key: SlotKey) = hours.map { slotJson(key.kind, activityId, key.date, it) } + fees(activityId) + memberLine(activityId)

    /** The activity whose fee lines a validate names (a golf course serves any golf activity). */
    private fun activityOf(key: SlotKey, body: JsonObject): Int {
        val sent = body.getAsJsonArray("ParticipantBookingDetail")?.map { it.asJsonObject.int("FeeStructureId") }.orEmpty()
        return activities.keys.firstOrNull { a -> lines(a, key).any { it["feestructureId"] in sent } } ?: 0
    }

    /** The price of a validate's fee lines (ParticipantBookingDetail): places times rate plus taxes, less discount; or the taxes alone. */
    private fun price(activityId: Int, key: SlotKey, body: JsonObject, taxOnly: Boolean = false): Double {
        val lines = lines(activityId, key)
        return body.getAsJsonArray("ParticipantBookingDetail")?.sumOf { p ->
            val line = lines.firstOrNull { it["feestructureId"] == p.asJsonObject.int("FeeStructureId") } ?: return@sumOf 0.0
            val rate = line["baseRate"] as Double
            (p.asJsonObject.int("NumberOfPersonPurchased") ?: 0) *
                ((if (taxOnly) 0.0 else rate - line["discount"] as Double) + rate * (line["tax1"] as Double + line["tax2"] as Double) / 100)
        } ?: 0.0
    }

    private fun book(call: Call): Reply {
        val token = call.body.str("Token")
        val hold = token?.let { holds[it] }
        if (hold == null || hold.expiresAt <= now()) return BackendServer.error(226, "The booking session has expired")
        val orderNumber = "ORD-%05d".format(++orderCount)
        orders[orderNumber] = Order(orderNumber, hold.token, hold.key, hold.count, call.body).apply { owner = hold.owner; amount = hold.price; tax = hold.tax }
        return BackendServer.ok(payment(orderNumber, hold.price))
    }

    private fun invalidate(call: Call): Reply {
        val token = call.body.str("Token")
        if (token != null) {
            invalidated.add(token)
            // A paid order keeps its places (booked); otherwise the held places are freed.
            holds.remove(token)
        }
        return BackendServer.ok(true)
    }

    /**
     * The gateway page: the app posts the query of requestUrl as the body. It settles the order
     * (paid or failed as [paymentSucceeds] says) and sends the browser to the app's return URL with
     * Status, Response and TransactionId.
     */
    private fun gateway(call: Call): Reply {
        val form = String(call.bytes, Charsets.UTF_8).split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val order = form["orderNumber"]?.let { orders[it] }
        val other = if (order == null) form["orderNumber"]?.let { n -> otherPayments.firstNotNullOfOrNull { it(n, paymentSucceeds) } } else null
        val target = if (other != null) {
            "${BackendServer.baseUrl}pay/return?Status=${if (other.first) 200 else 402}" +
                "&Response=${if (other.first) "Payment_successful" else "Payment_declined"}&TransactionId=${other.second}"
        } else if (order == null) {
            "${BackendServer.baseUrl}pay/return?Status=404&Response=Unknown_order&TransactionId="
        } else {
            if (order.status == null) {
                order.transactionId = "TXN" + order.orderNumber.removePrefix("ORD-")
                if (paymentSucceeds && holds[order.token]?.let { it.expiresAt > now() } == true) {
                    order.status = "paid"
                    booked[order.key] = (booked[order.key] ?: 0) + order.count
                    holds.remove(order.token)
                } else {
                    order.status = "failed"
                }
            }
            val ok = order.status == "paid"
            "${BackendServer.baseUrl}pay/return?Status=${if (ok) 200 else 402}" +
                "&Response=${if (ok) "Payment_successful" else "Payment_declined"}&TransactionId=${order.transactionId}"
        }
        val html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=$target\"></head>" +
            "<body><p>Payment gateway</p><p>Amount: ${form["amount"].orEmpty()}</p><a id=\"return\" href=\"$target\">Return to the app</a></body></html>"
        return Reply(200, html.toByteArray(Charsets.UTF_8), emptyMap(), "text/html; charset=UTF-8")
    }

    fun register() {
        // Golf (GolfService)
        BackendServer.route("api/gtglfbkngdtlmtsfrdvc") { limits() }
        BackendServer.route("api/gtglfcrstmslotsfrdvc") { call -> teeTimes(call) }
        BackendServer.route("api/gtglffeestrctrsfrdvc") { call -> BackendServer.ok(fees(call.int("ActivityTypeId") ?: 21)) }
        BackendServer.route("api/gtglfcrslstfrdvc") { call -> courseList(call) }
        BackendServer.route("api/vldtglfbkngfrdvc") { call -> validate(call, "golf") }
        BackendServer.route("api/bkglfactvtyfrdvc") { call -> book(call) }

        // Non-golf activities (NonGolfService)
        BackendServer.route("api/gtactvtybkngdtlmtsfrdvc") { limits() }
        BackendServer.route("api/gttmslotslstfrdvc") { call ->
            val id = call.int("ActivityTypeId") ?: 0
            if (id !in activities) return@route BackendServer.ok(emptyList<Any>())
            val date = dateOf(call.string("StartDateTime"))
            BackendServer.ok(hours.filterNot { started(date, "%02d:00".format(it)) }.map { slotJson("unit", id, date, it) })
        }
        BackendServer.route("api/gtunitlstwthdtlsfrdvc") { call ->
            val id = call.int("ActivityTypeId") ?: 0
            val key = SlotKey("unit", unitOf(id), dateOf(call.string("StartDate")), timeOf(call.string("StartTime")))
            BackendServer.ok(listOf(mapOf(
                "unitId" to unitOf(id), "name" to "${activities[id] ?: "Activity"} hall", "activityTypeId" to id,
                "unitType" to 1, "isShareable" to true, "maxPersonAllowedPerUnit" to capacity, "isRefundable" to true,
                "cancellationCutOff" to 24, "slotDuration" to 60, "availableBookingCount" to free(key)
            )))
        }
        BackendServer.route("api/gtactvtyfeestrctrsfrdvc") { call -> BackendServer.ok(fees(call.int("ActivityTypeId") ?: 0)) }
        BackendServer.route("api/gtmbrfeestrctrfrdvc") { call -> memberFee(call) }
        BackendServer.route("api/gtaltmbrfeestrctrfrdvc") { call -> memberFee(call) }
        BackendServer.route("api/vldtactvtybkngfrdvc") { call -> validate(call, "unit") }
        BackendServer.route("api/bkactvtyfrdvc") { call -> book(call) }
        // The shared {Token, BookingType} invalidate call (also the events' and the dashboard's).
        BackendServer.route("api/invldttknfrdvc") { call -> invalidate(call) }

        BackendServer.rawRoute(gatewayPath) { call -> gateway(call) }
        BackendServer.rawRoute(returnPath) { Reply(200, "<html><body>Done</body></html>".toByteArray(), emptyMap(), "text/html; charset=UTF-8") }
    }

    /** Bookable from today to 30 days ahead (the app applies limits only while now is inside). */
    private fun limits(): Reply {
        val c = Calendar.getInstance()
        val start = day.format(c.time)
        c.add(Calendar.DAY_OF_MONTH, 30)
        return BackendServer.ok(mapOf("startDateTimeString" to start, "endDateTimeString" to day.format(c.time)))
    }

    /** A member found by membership number: the member fee line for the requested activity. */
    private fun memberFee(call: Call): Reply {
        val number = call.string("MembershipNumber")
        val mobile = number?.let { LoginRoutes.memberships[it] } ?: return BackendServer.error(203, "Membership not found")
        val user = LoginRoutes.accounts.values.firstOrNull { it.mobile == mobile }
        return BackendServer.ok(memberLine(call.int("ActivityTypeId") ?: 0) + ("userId" to (user?.id ?: 0)))
    }

    /** The member fee line of an activity. */
    private fun memberLine(id: Int) = mapOf(
        "feestructureId" to id * 1000 + 9, "feeType" to 3, "baseRate" to 80.0, "tax1" to 5.0, "tax2" to 0.0, "discount" to 0.0,
        "memberTypeName" to "Member", "nonMemberTypeName" to null, "availableBookingCount" to capacity
    )
}
