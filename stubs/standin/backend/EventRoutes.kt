/*
 * Stand-in backend, events and my bookings: the paged event list of a location (dates, booked-only, past),
 * one event's details, validate (holds seats under a token, errors 216-225), book (226 when the hold
 * is gone; free events are confirmed at once, paid ones open an order that BookingRoutes' gateway
 * page settles), and the user's bookings: list (upcoming/past, date range, type, paging), details
 * and cancel. Bookings are one store: the seeded ones and every paid order of BookingRoutes
 * (events, activities, golf, rooms) that was not cancelled since; each user sees only their own.
 */
package standin.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

object EventRoutes {

    /** Per-booking limits (adults, VIPs, children, dependants) and the seats of each category; the Hindi title and description. */
    class Event(
        val id: Long, val title: String, val location: String, val daysAhead: Int, val bookable: Boolean,
        val titleHindi: String, val descriptionHindi: String,
        var capacity: Int = 20, val adultCharge: Double = 100.0, val childCharge: Double = 50.0, val vipCharge: Double = 250.0,
        val memberCharge: Double = 80.0, val adultMax: Int = 4, val childMax: Int = 4, val vipMax: Int = 2, val dependentMax: Int = 0,
        val categoryCapacity: Map<String, Int> = emptyMap(), val tax1: Double = 5.0, val tax2: Double = 2.0
    ) {
        val free: Boolean get() = adultCharge == 0.0 && childCharge == 0.0 && vipCharge == 0.0 && memberCharge == 0.0
    }

    /**
     * A booking of the user's list: seeded, or made from a paid order (its owner, place, times from
     * start on daysAhead to end on endDaysAhead, counts per category, amount with its tax, people).
     */
    class MyBooking(
        val bookingId: Int, val title: String, val subTitle: String, val daysAhead: Int, val bookingType: Int, val typeId: Int,
        var cancelled: Boolean, val locationName: String, val orderNumber: String? = null, val transactionId: String? = null,
        val count: Int = 1, val amount: Double = 0.0, val eventId: Long? = null, val owner: String? = null,
        val start: String = "09:00", val end: String = "11:00", val endDaysAhead: Int = daysAhead, val tax: Double = 0.0,
        val counts: Map<String, Int> = mapOf("adult" to count), val people: List<Map<String, Any?>> = emptyList()
    )

    val events = mutableListOf<Event>()
    private val seeded = mutableListOf<MyBooking>()
    /** Orders turned into bookings, by order number; cancelled booking ids. */
    private val fromOrders = LinkedHashMap<String, MyBooking>()
    private val cancelledIds = mutableSetOf<Int>()
    /** Paid bookings cancelled with a refund (before the cut-off). */
    private val refundedIds = mutableSetOf<Int>()
    /** Event orders: order number → (event id, counts per category, self). */
    private val eventOrders = HashMap<String, Pair<Long, Map<String, Int>>>()
    private var nextBookingId = 600

    /** Hours before the start after which a booking can no longer be cancelled. */
    var cancelCutOffHours = 24

    init { reset() }

    fun reset() {
        events.clear()
        events += listOf(
            Event(901, "Janmashtami Utsav", "Mathura Temple", 9, true, "जन्माष्टमी उत्सव", "मथुरा मंदिर में जन्माष्टमी उत्सव"),
            Event(902, "Bhagavad Gita Path", "Mathura Temple", 3, true, "भगवद् गीता पाठ", "मथुरा मंदिर में भगवद् गीता पाठ",
                adultCharge = 0.0, childCharge = 0.0, vipCharge = 0.0, memberCharge = 0.0),
            Event(903, "Holi Milan", "Mathura Temple", 30, false, "होली मिलन", "मथुरा मंदिर में होली मिलन", capacity = 0),
            Event(904, "Ram Navami Katha", "Mathura Temple", -10, true, "राम नवमी कथा", "मथुरा मंदिर में राम नवमी कथा"),
            Event(905, "Jhulan Utsav", "Vrindavan Centre", 12, true, "झूलन उत्सव", "वृंदावन केंद्र में झूलन उत्सव")
        )
        seeded.clear()
        // Owners as LoginRoutes.ownerOf names the seeded accounts: user-1 Asha, user-2 Ravi.
        seeded += listOf(
            MyBooking(501, "VIP Darshan", "2 persons", 2, 2, 3, false, "Mathura Temple", owner = "user-2"),
            MyBooking(502, "Bhakta Niwas", "1 room", 5, 3, 1, false, "Mathura Temple", owner = "user-1"),
            MyBooking(503, "E-Prayer", "Abhishek", 1, 2, 3, true, "Mathura Temple", owner = "user-2"),
            MyBooking(504, "Janmashtami Utsav", "", 9, 4, 6, false, "Vrindavan Centre", eventId = 901, owner = "user-1", start = "10:00", end = "13:00"),
            MyBooking(505, "Morning Darshan pass", "", -3, 2, 3, false, "Vrindavan Centre", owner = "user-2")
        )
        fromOrders.clear(); cancelledIds.clear(); refundedIds.clear(); eventOrders.clear(); nextBookingId = 600; cancelCutOffHours = 24
    }

    private fun day(daysAhead: Int, time: String = "00:00:00"): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, daysAhead)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time) + "T" + time
    }

    private fun key(e: Event) = BookingRoutes.SlotKey("event", e.id.toInt(), day(e.daysAhead).take(10), "10:00")

    private fun now() = System.currentTimeMillis()

    private fun liveHolds(e: Event, except: String? = null) =
        BookingRoutes.holds.values.filter { it.key == key(e) && it.expiresAt > now() && it.token != except }

    /** Seats of a category (or of all, "all") taken by paid, not cancelled bookings and live holds. */
    private fun taken(e: Event, category: String, except: String? = null): Int {
        syncOrders()
        val paid = eventOrders.filter { (no, v) -> v.first == e.id && fromOrders[no]?.let { !it.cancelled } == true }
            .values.sumOf { if (category == "all") it.second.values.sum() else it.second[category] ?: 0 }
        val held = liveHolds(e, except).sumOf { h -> holdCounts[h.token]?.let { if (category == "all") it.values.sum() else it[category] ?: 0 } ?: 0 }
        return paid + held
    }

    private val holdCounts = HashMap<String, Map<String, Int>>()

    fun freeSeats(e: Event) = (e.capacity - taken(e, "all")).coerceAtLeast(0)

    /** A count the app sent; none is 0. */
    private fun JsonObject.count(k: String) = int(k) ?: 0

    private fun eventJson(e: Event, details: Boolean): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>(
            "id" to e.id, "title" to e.title, "bookingFor" to e.title, "titleHindi" to e.titleHindi, "location" to e.location, "eventDate" to day(e.daysAhead),
            "startTime" to day(e.daysAhead, "10:00:00"), "endTime" to day(e.daysAhead, "13:00:00"),
            "isGalleryAvailable" to (MediaRoutes.media[e.id.toInt() to 6] != null), "eventsAttributes" to mapOf("isEventBookable" to (e.bookable && e.daysAhead >= 0))
        )
        if (details) {
            val booked = taken(e, "all")
            m += mapOf(
                "description" to "${e.title} at ${e.location}", "descriptionHindi" to e.descriptionHindi, "note" to "Please arrive 15 minutes early.",
                "address" to mapOf("venue" to e.location, "address" to e.location), "contactName" to "Temple office",
                "contactPhone" to "+91 565 000 0001", "contactEmail" to "events@temple.example",
                "ticketCapacity" to e.capacity, "bookedCount" to booked, "totalCapacity" to (e.capacity - booked).coerceAtLeast(0),
                "isFree" to e.free, "isRefundable" to true, "refundHours" to cancelCutOffHours.toDouble(),
                "memberCharge" to e.memberCharge, "adultCharge" to e.adultCharge, "childCharge" to e.childCharge, "vipCharge" to e.vipCharge,
                "adultMax" to e.adultMax, "childMax" to e.childMax, "vipMax" to e.vipMax, "dependentMax" to e.dependentMax,
                "childMinAge" to 5, "childMaxAge" to 12, "adultMinAge" to 13,
                "tax1Percentage" to e.tax1, "tax2Percentage" to e.tax2, "discountPercentage" to 0.0
            )
        }
        return m
    }

    private fun dateOf(text: String?) = text?.trim()?.take(10)?.takeIf { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) }

    /** The app sends dates as "yyyy-MM-dd", "dd MMM yyyy" or "dd-MM-yyyy"; all become "yyyy-MM-dd". */
    private fun anyDate(text: String?): String? {
        val t = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        dateOf(t)?.let { return it }
        Regex("(\\d{2})[-/](\\d{2})[-/](\\d{4})").find(t)?.let { return "${it.groupValues[3]}-${it.groupValues[2]}-${it.groupValues[1]}" }
        for (locale in listOf(Locale.getDefault(), Locale.US)) {
            try {
                return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("dd MMM yyyy", locale).parse(t)!!)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /** Moves newly paid orders of BookingRoutes into the bookings store. */
    @Synchronized
    private fun syncOrders() {
        for (o in BookingRoutes.orders.values) {
            if (o.status != "paid" || fromOrders.containsKey(o.orderNumber)) continue
            fromOrders[o.orderNumber] = fromOrder(o)
        }
    }

    private fun daysFrom(date: String) = ((SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!.time - startOfToday()) / 86_400_000L).toInt()

    /**
     * The booking an order makes: an event at its venue from 10:00 to 13:00; rooms at the hotel's
     * location from check-in to check-out; an activity or golf slot at the location sent, one hour.
     */
    private fun fromOrder(o: BookingRoutes.Order): MyBooking {
        val b = o.body
        val counts = mapOf("adult" to b.count("NonMemberAdultsPurchased"), "child" to b.count("NonMemberChildrenPurchased"),
            "vip" to b.count("NonMemberVIPPurchased"), "dependent" to b.count("DependentPurchased"), "member" to b.count("MemberPurchased"))
        val days = daysFrom(o.key.date)
        return when (o.key.kind) {
            "event" -> events.first { it.id.toInt() == o.key.placeId }.let { e ->
                MyBooking(++nextBookingId, e.title, if (o.count == 1) "1 person" else "${o.count} persons", days, 4, 6, false, e.location, o.orderNumber, o.transactionId,
                    o.count, o.amount, e.id, o.owner, "10:00", "13:00", days, o.tax, counts, people(b))
            }
            "room" -> AccommodationRoutes.stayOf(o.key.placeId).let { (hotel, place) ->
                MyBooking(++nextBookingId, hotel.name, if (o.count == 1) "1 room" else "${o.count} rooms", days, 3, 1, false, place,
                    o.orderNumber, o.transactionId, o.count, o.amount, null, o.owner, AccommodationRoutes.CHECK_IN,
                    AccommodationRoutes.CHECK_OUT, daysFrom(o.key.start), o.tax, counts + ("units" to o.count), people(b))
            }
            else -> MyBooking(++nextBookingId, BookingRoutes.activities[o.key.placeId / 10] ?: if (o.key.kind == "golf") "Golf" else "Activity",
                if (o.count == 1) "1 person" else "${o.count} persons", days, if (o.key.kind == "golf") 1 else 2, 3, false,
                DashboardRoutes.locations.firstOrNull { it.id == b.int("LocationId") }?.name ?: "", o.orderNumber, o.transactionId,
                o.count, o.amount, null, o.owner, o.key.start, "%02d%s".format(o.key.start.take(2).toInt() + 1, o.key.start.drop(2)),
                days, o.tax, counts, people(b))
        }
    }

    /** The people an order names: its members by their accounts, its dependants as the accounts hold them, its guests by name. */
    private fun people(body: JsonObject): List<Map<String, Any?>> {
        val members = LoginRoutes.accounts.values.associate { it.id to (it.firstName to it.lastName) }
        val dependants = LoginRoutes.accounts.values.flatMap { it.dependants }.associate { it.id to (it.firstName to it.lastName) }
        return listOf(Triple("MemberList", 1, members), Triple("DependentList", 5, dependants)).flatMap { (list, type, known) ->
            body.getAsJsonArray(list)?.mapNotNull { u -> known[u.asJsonObject.int("ID")] }.orEmpty()
                .map { (first, last) -> mapOf("firstName" to first, "lastName" to last, "participantType" to type) }
        } + body.getAsJsonArray("GuestList")?.map { it.asJsonObject }.orEmpty().map { g ->
            mapOf("firstName" to g.str("FirstName"), "lastName" to g.str("LastName"),
                "participantType" to g.int("ParticipantType")?.takeIf { it > 0 })
        }
    }

    private fun startOfToday(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    fun bookings(): List<MyBooking> {
        syncOrders()
        return (seeded + fromOrders.values).onEach { if (it.bookingId in cancelledIds) it.cancelled = true }
    }

    /** The bookings the caller sees: their own. */
    private fun mine(call: Call) = LoginRoutes.ownerOf(call).let { me -> bookings().filter { it.owner == me } }

    private fun bookingJson(b: MyBooking) = mapOf("bookingId" to b.bookingId, "title" to b.title, "subTitle" to b.subTitle,
        "startDate" to day(b.daysAhead), "endDate" to day(b.endDaysAhead), "startTime" to day(b.daysAhead, "${b.start}:00"),
        "endTime" to day(b.endDaysAhead, "${b.end}:00"), "bookingType" to b.bookingType, "typeId" to b.typeId,
        "isCancelled" to b.cancelled, "locationName" to b.locationName)

    private val bookingList: (Call) -> Reply = { call ->
        val upcoming = call.body.get("Upcoming")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
        val includeCancelled = call.body.get("IncludeCancelled")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        val typeId = call.int("TypeId")?.takeIf { it > 0 }
        val from = anyDate(call.string("StartDate"))
        val to = anyDate(call.string("EndDate"))
        val rows = mine(call).filter {
            val d = day(it.daysAhead).take(10)
            (it.daysAhead >= 0) == upcoming && (includeCancelled || !it.cancelled) && (typeId == null || it.bookingType == typeId) &&
                (from == null || d >= from) && (to == null || d <= to)
        }.sortedBy { if (upcoming) it.daysAhead else -it.daysAhead }.map(::bookingJson)
        BackendServer.ok(BackendServer.page(rows, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 10))
    }

    private fun validate(call: Call): Reply {
        val b = call.body
        val e = events.firstOrNull { it.id.toInt() == b.int("EventId") } ?: return BackendServer.error(404, "Unknown event")
        val counts = mapOf("adult" to b.count("NonMemberAdultsPurchased"), "vip" to b.count("NonMemberVIPPurchased"),
            "child" to b.count("NonMemberChildrenPurchased"), "dependent" to b.count("DependentPurchased"), "member" to b.count("MemberPurchased"))
        val total = counts.values.sum()
        if (total == 0) return BackendServer.error(234, "No attendees selected")
        // Limits of one booking.
        if (counts["adult"]!! > e.adultMax) return BackendServer.error(221, "Too many adults")
        if (counts["vip"]!! > e.vipMax) return BackendServer.error(222, "Too many VIPs")
        if (counts["dependent"]!! > e.dependentMax && counts["dependent"]!! > 0) return BackendServer.error(223, "Too many dependants")
        if (counts["child"]!! > e.childMax) return BackendServer.error(224, "Too many children")
        // Seats.
        if (total > freeSeats(e)) return BackendServer.error(216, "This event is sold out")
        for ((cat, code) in listOf("adult" to 217, "vip" to 218, "child" to 219, "dependent" to 220)) {
            val cap = e.categoryCapacity[cat] ?: continue
            if (counts[cat]!! > 0 && taken(e, cat) + counts[cat]!! > cap) return BackendServer.error(code, "No $cat seats left")
        }
        // The user (member) may book himself once per event.
        if (counts["member"]!! > 0) {
            syncOrders()
            val self = eventOrders.any { (no, v) -> v.first == e.id && (v.second["member"] ?: 0) > 0 &&
                fromOrders[no]?.let { !it.cancelled && it.owner == LoginRoutes.ownerOf(call) } == true }
            if (self) return BackendServer.error(225, "You have already booked this event for yourself")
        }
        val token = UUID.randomUUID().toString()
        BookingRoutes.holds[token] = BookingRoutes.Hold(token, key(e), total, now() + BookingRoutes.holdMinutes * 60_000L, LoginRoutes.ownerOf(call))
        holdCounts[token] = counts
        return BackendServer.ok(mapOf("token" to token, "tokenExpiryMinutes" to BookingRoutes.holdMinutes))
    }

    private fun book(call: Call): Reply {
        val token = call.string("Token")
        val hold = token?.let { BookingRoutes.holds[it] }
        if (hold == null || hold.expiresAt <= now() || hold.key.kind != "event") return BackendServer.error(226, "The booking session has expired")
        val e = events.first { it.id.toInt() == hold.key.placeId }
        val counts = holdCounts[hold.token] ?: emptyMap()
        val price = (counts["adult"] ?: 0) * e.adultCharge + (counts["child"] ?: 0) * e.childCharge +
            (counts["vip"] ?: 0) * e.vipCharge + (counts["member"] ?: 0) * e.memberCharge
        // Each tax on its own and the total to the paisa half-up, as the app's summary sends it.
        val tax1 = price * e.tax1 / 100
        val tax2 = price * e.tax2 / 100
        val tax = tax1 + tax2
        val amount = BigDecimal(price + tax1 + tax2).setScale(2, RoundingMode.HALF_UP).toDouble()
        val orderNumber = "EVT-%05d".format(BookingRoutes.orders.size + 1)
        BookingRoutes.orders[orderNumber] = BookingRoutes.Order(orderNumber, hold.token, hold.key, hold.count, call.body)
            .apply { owner = LoginRoutes.ownerOf(call); this.amount = amount; this.tax = tax }
        eventOrders[orderNumber] = e.id to counts
        if (amount == 0.0) {
            // Nothing to pay: confirmed now, the hold becomes seats.
            BookingRoutes.orders[orderNumber]!!.status = "paid"
            BookingRoutes.booked[hold.key] = (BookingRoutes.booked[hold.key] ?: 0) + hold.count
            BookingRoutes.holds.remove(hold.token)
        }
        return BackendServer.ok(BookingRoutes.payment(orderNumber, amount))
    }

    private fun details(call: Call): Reply {
        val id = call.int("ID") ?: 0
        val b = mine(call).firstOrNull { it.bookingId == id } ?: return BackendServer.error(404, "Unknown booking $id")
        val e = b.eventId?.let { eid -> events.firstOrNull { it.id == eid } }
        val start = day(b.daysAhead, "${b.start}:00")
        val end = day(b.endDaysAhead, "${b.end}:00")
        val activity = mapOf("name" to b.title, "startDate" to day(b.daysAhead), "endDate" to day(b.endDaysAhead), "startTime" to start,
            "endTime" to end, "locationName" to b.locationName, "isRefundable" to true,
            "refundableCutOff" to cancelCutOffHours, "noOfPersonPurchased" to b.count, "bookingCycle" to 0)
        return BackendServer.ok(mapOf(
            "bookingDetail" to mapOf("id" to b.bookingId, "dated" to day(0), "orderNumber" to (b.orderNumber ?: "BK-${b.bookingId}"), "transactionId" to b.transactionId,
                "bookingStatus" to if (b.cancelled) 3 else 1, "status" to if (b.cancelled) 3 else 1, "qrCodeFilePath" to "",
                "netAmountPaid" to b.amount, "totalTaxPaid" to b.tax, "baseAmountPaid" to b.amount - b.tax, "bookingType" to b.bookingType,
                "memberPurchased" to b.counts["member"], "numberOfNonMemberAdult" to b.counts["adult"], "numberOfNonMemberChildren" to b.counts["child"],
                "numberOfNonMemberVIP" to b.counts["vip"], "numberOfDependent" to b.counts["dependent"], "numberOfUnitsBooked" to b.counts["units"],
                "paymentStatus" to if (!b.cancelled) 1 else if (b.bookingId in refundedIds) 4 else 3),
            "eventDetail" to if (b.bookingType == 4) mapOf("name" to b.title, "startDate" to start, "endDate" to end,
                "startTime" to start, "endTime" to end, "venue" to (e?.location ?: b.locationName),
                "locationName" to b.locationName, "description" to b.title, "isRefundable" to true,
                "refundableCutOff" to cancelCutOffHours, "isPaidEvent" to (e?.free == false)) else null,
            "activityDetail" to if (b.bookingType != 4) activity else null,
            "facilityDetail" to if (b.bookingType == 3) activity else null,
            "golfCourseDetail" to if (b.bookingType == 1) activity else null,
            "participantList" to b.people
        ))
    }

    /** Cancel: an upcoming, not cancelled booking (237 already cancelled or past); less than cancelCutOffHours before its start it is cancelled with no refund (235). */
    private fun cancel(call: Call): Reply {
        val id = call.int("ID") ?: 0
        val b = mine(call).firstOrNull { it.bookingId == id } ?: return BackendServer.error(404, "Unknown booking $id")
        if (b.cancelled || b.daysAhead < 0) return BackendServer.error(237, "This booking can no longer be cancelled")
        cancelledIds.add(b.bookingId)
        b.cancelled = true
        b.orderNumber?.let { no -> BookingRoutes.orders[no]?.let { o -> BookingRoutes.booked[o.key] = ((BookingRoutes.booked[o.key] ?: 0) - o.count).coerceAtLeast(0) } }
        val startsAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(day(b.daysAhead, b.start))!!.time
        if (startsAt - now() < cancelCutOffHours * 3_600_000L) return BackendServer.error(235, "Cancelled with no refund: it starts within $cancelCutOffHours hours")
        if (b.amount > 0) refundedIds.add(b.bookingId)
        return BackendServer.ok(mapOf("id" to b.bookingId, "isCancelled" to true))
    }

    fun register() {
        BackendServer.route("api/gtevntlstfrdvc") { call ->
            syncOrders()
            val from = anyDate(call.string("StartDate"))
            val to = anyDate(call.string("EndDate"))
            val upcoming = call.body.get("Upcoming")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
            val bookedOnly = call.body.get("FilterByBooking")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
            val ascending = call.body.get("Ascending")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
            val today = day(0).take(10)
            val place = DashboardRoutes.locations.firstOrNull { it.id == call.int("LocationId") }?.name
            val rows = events.filter {
                val d = day(it.daysAhead).take(10)
                it.location == place && (from == null || d >= from) && (to == null || d <= to) && (if (upcoming) d >= today else true) &&
                    (!bookedOnly || eventOrders.any { (no, v) -> v.first == it.id && fromOrders[no]?.let { b -> !b.cancelled && b.owner == LoginRoutes.ownerOf(call) } == true })
            }.sortedBy { if (ascending) it.daysAhead else -it.daysAhead }.map { eventJson(it, false) }
            BackendServer.ok(BackendServer.page(rows, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 6))
        }
        BackendServer.route("api/gtevntdtlfrdvc") { call ->
            val e = events.firstOrNull { it.id.toInt() == call.int("ID") } ?: return@route BackendServer.error(404, "Unknown event")
            BackendServer.ok(mapOf("eventDetail" to eventJson(e, true), "dependentList" to emptyList<Any>(), "guestList" to emptyList<Any>()))
        }
        BackendServer.route("api/vldtevntbkng") { call -> validate(call) }
        BackendServer.route("api/bkevntfrdvc") { call -> book(call) }

        BackendServer.route("api/gtupcmngbkglstfrdvc", bookingList)
        BackendServer.route("api/gtbkglstfrdvc", bookingList)
        BackendServer.route("api/gtbkgdtlfrdvc") { call -> details(call) }
        BackendServer.route("api/cnclbkgfrdvc") { call -> cancel(call) }
    }
}
