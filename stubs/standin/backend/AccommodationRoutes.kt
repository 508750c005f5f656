/*
 * Stand-in backend: accommodation (hotels of an accommodation facility, their room types and rates
 * for dates, validate = hold rooms, book, and the shared invalidate and payment gateway of
 * BookingRoutes). Rooms are counted per night: a hold or a paid booking takes its rooms on every
 * night from check-in to the night before check-out. Holds and orders live in BookingRoutes (kind
 * "room", place = rate id, date = check-in, start = check-out), so BookingRoutes' invalidate call
 * releases them and its gateway page pays them.
 */
package standin.backend

import java.util.UUID

object AccommodationRoutes {
    class Hotel(val id: Int, val name: String, val rates: List<Rate>)

    class Rate(val id: Int, val name: String, val rooms: Int, val basePrice: Double, val baseGuests: Int, val maxExtraGuests: Int,
               val extraGuestCharge: Int, val discountPercent: Double, val taxPercent: Double, val serviceChargePercent: Double,
               val refundable: Boolean, val cutOffHours: Double)

    /** Hotels of each accommodation facility (the dashboard's ACCOMMODATION cells, by facility id). */
    val hotels = mapOf(
        11 to listOf(Hotel(101, "Bhakta Niwas", listOf(
            Rate(1011, "Double room", 3, 1000.0, 2, 1, 300, 10.0, 12.0, 5.0, true, 24.0),
            Rate(1012, "Family suite", 1, 2500.0, 4, 0, 0, 0.0, 12.0, 0.0, false, 0.0)))),
        21 to listOf(
            Hotel(201, "Guest House East", listOf(Rate(2011, "Single room", 2, 600.0, 1, 0, 0, 0.0, 0.0, 0.0, true, 0.5))),
            Hotel(202, "Guest House West", listOf(Rate(2021, "Single room", 2, 650.0, 1, 0, 0, 0.0, 0.0, 0.0, true, 0.5))))
    )

    /** Check-in and check-out time of every hotel. */
    const val CHECK_IN = "12:00"
    const val CHECK_OUT = "11:00"

    /** The hotel of a rate and the name of the location whose facility holds it. */
    fun stayOf(rateId: Int): Pair<Hotel, String> {
        val (facility, hotel) = hotels.entries.flatMap { (f, list) -> list.map { f to it } }.first { (_, h) -> h.rates.any { it.id == rateId } }
        return hotel to (DashboardRoutes.locationOf(facility)?.name ?: "")
    }

    /** Nights (yyyy-MM-dd) on which every room of every hotel is taken. */
    val fullNights = mutableSetOf<String>()

    private var orderCount = 0

    fun reset() {
        fullNights.clear()
    }

    private fun rate(id: Int?) = hotels.values.flatten().flatMap { it.rates }.firstOrNull { it.id == id }

    private fun now() = System.currentTimeMillis()

    /** The nights of a stay: check-in up to the night before check-out (at least the check-in night). */
    private fun nights(checkIn: String, checkOut: String): List<String> {
        val out = mutableListOf(checkIn)
        val c = java.util.Calendar.getInstance()
        val f = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        c.time = f.parse(checkIn)!!
        while (true) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 1)
            val n = f.format(c.time)
            if (n >= checkOut) break
            out.add(n)
        }
        return out
    }

    private fun covers(key: BookingRoutes.SlotKey, rateId: Int, night: String) =
        key.kind == "room" && key.placeId == rateId && key.date <= night && (night < key.start || night == key.date)

    /** Rooms of a rate still free on every night of the stay (held rooms of [except] count as free). */
    fun free(rate: Rate, checkIn: String, checkOut: String, except: String? = null): Int = nights(checkIn, checkOut).minOf { night ->
        if (night in fullNights) return@minOf 0
        val paid = BookingRoutes.booked.filterKeys { covers(it, rate.id, night) }.values.sum()
        val held = BookingRoutes.holds.values.filter { it.expiresAt > now() && it.token != except && covers(it.key, rate.id, night) }.sumOf { it.count }
        maxOf(0, rate.rooms - paid - held)
    }

    private fun dateOf(text: String?) = text?.trim()?.take(10) ?: ""

    private fun rateJson(r: Rate, free: Int) = mapOf(
        "id" to r.id, "name" to r.name, "basePrice" to r.basePrice, "baseGuests" to r.baseGuests, "maxExtraGuests" to r.maxExtraGuests,
        "extraGuestCharge" to r.extraGuestCharge, "availableUnits" to free, "discountPercent" to r.discountPercent,
        "tax1Percent" to r.taxPercent, "tax2Percent" to r.serviceChargePercent, "cutOffHours" to r.cutOffHours, "isRefundable" to r.refundable
    )

    private fun hotelJson(h: Hotel) = mapOf(
        "id" to h.id, "name" to h.name, "description" to "Rooms near the temple", "weeklyOff" to null,
        "dailyStartTime1" to "$CHECK_IN:00", "dailyEndTime1" to "$CHECK_OUT:00", "dailyStartTime2" to null, "dailyEndTime2" to null,
        "contactPersonMobileNumber" to "9876543210", "contactPersonName" to "Front desk", "contactPersonEmailId" to "stay@temple.example",
        "isGalleryAvailable" to (MediaRoutes.media[h.id to 1] != null), "menuFilePath" to null, "facilityFeeStructureId" to h.rates.first().id,
        "maxPersonAllowedPerUnit" to h.rates.first().baseGuests
    )

    private fun validate(call: Call): Reply {
        val rate = rate(call.int("FeeStructureId")) ?: return BackendServer.error(234, "Unknown room type")
        val count = call.int("NumberOfUnitBooked") ?: 0
        if (count <= 0) return BackendServer.error(234, "No rooms selected")
        val checkIn = dateOf(call.string("StartDateTime"))
        val checkOut = dateOf(call.string("EndDateTime"))
        if (checkIn < java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())) return BackendServer.error(400, "A past date cannot be booked")
        if (count > free(rate, checkIn, checkOut)) return BackendServer.error(216, "No rooms are left for these dates")
        val token = UUID.randomUUID().toString()
        BookingRoutes.holds[token] = BookingRoutes.Hold(token, BookingRoutes.SlotKey("room", rate.id, checkIn, checkOut), count,
            now() + BookingRoutes.holdMinutes * 60_000L, LoginRoutes.ownerOf(call))
        return BackendServer.ok(mapOf("token" to token, "tokenExpiryMinutes" to BookingRoutes.holdMinutes))
    }

    private fun book(call: Call): Reply {
        val body = call.body
        val hold = call.string("Token")?.let { BookingRoutes.holds[it] }?.takeIf { it.key.kind == "room" }
        if (hold == null || hold.expiresAt <= now()) return BackendServer.error(226, "The booking session has expired")
        val guests = listOf("GuestList", "MemberList", "DependentList").sumOf { body.getAsJsonArray(it)?.size() ?: 0 }
        if (guests == 0) return BackendServer.error(234, "No guests named")
        val rate = rate(hold.key.placeId)!!
        val nights = nights(hold.key.date, hold.key.start).size
        val extra = maxOf(0, guests - hold.count * rate.baseGuests)
        val base = rate.basePrice * hold.count * nights + extra * rate.extraGuestCharge * nights
        val discounted = base - base * rate.discountPercent / 100
        val amount = discounted + discounted * (rate.taxPercent + rate.serviceChargePercent) / 100
        val orderNumber = "ACC-%05d".format(++orderCount)
        val order = BookingRoutes.Order(orderNumber, hold.token, hold.key, hold.count, body)
        order.owner = LoginRoutes.ownerOf(call); order.amount = amount; order.tax = amount - discounted
        BookingRoutes.orders[orderNumber] = order
        if (amount == 0.0) {
            // Nothing to pay: the rooms are booked at once.
            order.status = "paid"
            BookingRoutes.booked[hold.key] = (BookingRoutes.booked[hold.key] ?: 0) + hold.count
            BookingRoutes.holds.remove(hold.token)
        }
        return BackendServer.ok(BookingRoutes.payment(orderNumber, amount))
    }

    fun register() {
        BackendServer.route("api/gtfcltynmslstfrdvc") { call -> BackendServer.ok(hotels[call.int("FacilityTypeId")].orEmpty().map(::hotelJson)) }
        BackendServer.route("api/gtfcltyfeestrctrfrdvc") { call ->
            val hotel = hotels.values.flatten().firstOrNull { it.id == call.int("ID") }
            val checkIn = dateOf(call.string("StartDateTime"))
            val checkOut = dateOf(call.string("EndDateTime"))
            BackendServer.ok(hotel?.rates.orEmpty().map { rateJson(it, free(it, checkIn, checkOut)) })
        }
        BackendServer.route("api/vldtfcltybkngfrdvc") { call -> validate(call) }
        BackendServer.route("api/bkfcltyfrdvc") { call -> book(call) }
    }
}
