/*
 * Stand-in backend, donations area: the causes of a donation facility, the payment order for a
 * donation (checked as the server would: a known cause, an amount at or above the cause's minimum,
 * a PAN from the cause's PAN threshold on, a complete address), and the user's donations (list and
 * one). A donation order is settled on the shared gateway page (BookingRoutes), paid or failed as
 * BookingRoutes.paymentSucceeds says, and a donation is kept once its order is paid.
 */
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DonationRoutes {

    class Cause(val id: Int, val facilityId: Int, val name: String, val description: String, val minAmount: Double?, val panFrom: Double?)

    class Order(val orderNumber: String, val userId: Int?, val cause: Cause, val amount: Double, val donorName: String?, val address: String) {
        /** null until the gateway answers, then "paid" or "failed". */
        var status: String? = null
        var transactionId: String? = null
    }

    class Donation(val id: Int, val userId: Int?, val date: Date, val cause: Cause, val amount: Double, val transactionId: String,
                   val donorName: String?, val address: String)

    /** Causes by donation facility (the id of DashboardRoutes' donation facilities, which the donation cell carries). */
    val causes = mutableListOf(
        Cause(1, 12, "Temple maintenance", "Upkeep of the temple and its grounds", 101.0, 50000.0),
        Cause(2, 12, "Annadaan", "Meals for pilgrims", null, null),
        Cause(3, 22, "Gaushala", "Care of the cows", 51.0, 50000.0)
    )

    val orders = LinkedHashMap<String, Order>()
    val donations = mutableListOf<Donation>()
    private var orderCount = 0

    fun reset() {
        orders.clear(); donations.clear(); orderCount = 0
    }

    private fun date(d: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(d)

    private fun causeJson(c: Cause) = mapOf(
        "id" to c.id, "name" to c.name, "description" to c.description,
        "minimumPayableAmount" to c.minAmount, "minimumAmountForPanCard" to c.panFrom
    )

    private fun donationJson(d: Donation) = mapOf(
        "id" to d.id, "date" to date(d.date), "cause" to d.cause.name, "amount" to d.amount,
        "transactionId" to d.transactionId, "purpose" to d.cause.name, "location" to DashboardRoutes.locationOf(d.cause.facilityId)?.name,
        "donorName" to d.donorName, "address" to d.address
    )

    private fun confirm(call: Call): Reply {
        val cause = causes.firstOrNull { it.id == call.int("FacilityId") } ?: return BackendServer.error(260, "Unknown cause")
        val amount = call.body.get("NetAmountPaid")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        val min = cause.minAmount?.takeIf { it > 0.0 } ?: 1.0
        if (amount < min) return BackendServer.error(261, "The amount is below the minimum for this cause")
        val pan = call.string("PAN").orEmpty()
        if (cause.panFrom != null && amount >= cause.panFrom && pan.isBlank()) return BackendServer.error(262, "A PAN is required for this amount")
        // Complete as the app's Address.isValid has it: every part, and a six-character pin code.
        val parts = listOf("ResidentialAddress", "City", "District", "State", "Country", "ResidentialPinCode").map { call.string(it)?.trim().orEmpty() }
        if (parts.any { it.isEmpty() } || parts.last().length != 6) return BackendServer.error(263, "The donor's address is incomplete")
        val address = listOf(call.string("ResidentialAddress"), call.string("City"), call.string("District"), call.string("State"),
            call.string("Country"), call.string("ResidentialPinCode")).filter { !it.isNullOrBlank() }.joinToString(", ")
        val orderNumber = "DON-%05d".format(++orderCount)
        orders[orderNumber] = Order(orderNumber, LoginRoutes.userOf(call)?.id, cause, amount, call.string("Name"), address)
        return BackendServer.ok(BookingRoutes.payment(orderNumber, amount))
    }

    /** Settles a donation order on the shared gateway page (BookingRoutes): paid keeps the donation. */
    @Synchronized
    private fun settle(number: String, succeeds: Boolean): Pair<Boolean, String>? {
        val order = orders[number] ?: return null
        if (order.status == null) {
            order.transactionId = "TXN" + order.orderNumber.replace("-", "")
            if (succeeds) {
                order.status = "paid"
                donations.add(Donation(donations.size + 1, order.userId, Date(), order.cause, order.amount,
                    order.transactionId!!, order.donorName, order.address))
            } else {
                order.status = "failed"
            }
        }
        return (order.status == "paid") to order.transactionId!!
    }

    fun register() {
        BackendServer.route("api/gtdntncslstfrdvc") { call ->
            // The causes of the donation facility named, when it is one of the named location's.
            val facility = call.int("FacilityTypeId")?.takeIf { f -> DashboardRoutes.facilities[call.int("LocationId")].orEmpty().any { it.id == f } }
            BackendServer.ok(causes.filter { it.facilityId == facility }.map { causeJson(it) })
        }
        BackendServer.route("api/cnfrmdntnfrdvc") { call -> confirm(call) }
        BackendServer.route("api/gtdntnlstfrdvc") { call ->
            val user = LoginRoutes.userOf(call)?.id
            // Newest first.
            BackendServer.ok(donations.filter { it.userId == user }.sortedByDescending { it.id }.map { donationJson(it) })
        }
        BackendServer.route("api/gtdntndtlsfrdvc") { call ->
            val user = LoginRoutes.userOf(call)?.id
            val d = donations.firstOrNull { it.id == call.int("Id") && it.userId == user }
                ?: return@route BackendServer.error(404, "No such donation")
            BackendServer.ok(donationJson(d))
        }
        BookingRoutes.otherPayments += { number, succeeds -> settle(number, succeeds) }
    }
}
