/*
 * Stand-in backend, e-shop area: the catalogue (categories with their sub-categories, products in
 * pages), each user's cart (add, change quantity, remove, clear, validate against the stock) and
 * orders (place from cart lines with totals computed here from the items, paid through the
 * gateway page of BookingRoutes, list in pages, details). Carts and orders belong to the signed-in
 * account, else to the session, else to one anonymous user. Categories, validation and orders are
 * answered only for a location (LocationId) that has an e-shop.
 */
package standin.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShopRoutes {
    class Category(val id: Int, val name: String, val description: String, val parentId: Int? = null)

    class Product(
        val id: Int, val categoryId: Int, val subCategoryId: Int, val name: String, val description: String,
        val price: Double, val discount: Double, val tax1: Double, val tax2: Double,
        var stock: Int, val maxSell: Int?
    ) {
        /** What one sale may take: the stock, capped by the per-sale limit. */
        val sellable: Int get() = if (maxSell == null) stock else minOf(stock, maxSell)
    }

    class CartLine(val cartId: Int, val productId: Int, var quantity: Int)

    class OrderLine(val product: Product, val quantity: Int)

    class Order(
        val orderNumber: String, val owner: String, val userName: String, val lines: List<OrderLine>,
        val cartIds: List<Int>, val address: String, val notes: String, val dated: Date
    ) {
        var status = "Payment pending"
        var transactionId: String? = null
        val base = lines.sumOf { it.product.price * it.quantity }
        val discount = lines.sumOf { it.product.price * it.product.discount / 100 * it.quantity }
        private fun unit(p: Product) = p.price - p.price * p.discount / 100
        val tax = lines.sumOf { unit(it.product) * it.product.tax1 / 100 * it.quantity }
        val surcharge = lines.sumOf { unit(it.product) * it.product.tax2 / 100 * it.quantity }
        val net = base - discount + tax + surcharge
    }

    val categories = listOf(
        Category(1, "Books", "Scriptures and reading"),
        Category(11, "Scriptures", "Sacred texts", 1),
        Category(12, "Children's books", "Stories for young readers", 1),
        Category(2, "Puja items", "For daily worship"),
        Category(21, "Lamps", "Brass and clay diyas", 2),
        Category(22, "Incense", "Agarbatti and dhoop", 2)
    )

    val products = ArrayList<Product>()
    /** Cart lines by owner. */
    val carts = HashMap<String, LinkedHashMap<Int, CartLine>>()
    val orders = LinkedHashMap<String, Order>()
    private var cartCount = 0
    private var orderCount = 0
    private val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    init {
        reset()
    }

    /** Back to the seeded catalogue, with no carts and no orders (tests). */
    @Synchronized
    fun reset() {
        products.clear(); carts.clear(); orders.clear(); cartCount = 0; orderCount = 0
        products += Product(101, 1, 11, "Bhagavad Gita", "With commentary, hardbound", 250.0, 10.0, 5.0, 0.0, 10, 3)
        products += Product(102, 1, 11, "Ramayana", "Illustrated edition", 400.0, 0.0, 5.0, 2.0, 5, null)
        products += Product(103, 1, 11, "Jain Sutras", "Selected sutras with meaning", 180.0, 0.0, 5.0, 0.0, 0, null)
        // Enough volumes to fill more than one page of 20.
        for (n in 1..20) products += Product(110 + n, 1, 11, "Agam volume $n", "Volume $n of the series", 120.0, 0.0, 5.0, 0.0, 8, 2)
        products += Product(201, 1, 12, "Stories of Mahavira", "Picture book", 150.0, 0.0, 0.0, 0.0, 12, null)
        products += Product(301, 2, 21, "Brass diya", "Hand-made, 4 inch", 350.0, 15.0, 12.0, 0.0, 6, 4)
        products += Product(302, 2, 21, "Clay diya set", "Set of 12", 90.0, 0.0, 12.0, 0.0, 20, null)
        products += Product(401, 2, 22, "Sandal incense", "100 sticks", 60.0, 0.0, 12.0, 0.0, 30, 10)
    }

    private fun owner(call: Call): String = LoginRoutes.ownerOf(call)

    private fun userName(call: Call): String = LoginRoutes.userOf(call)?.let { "${it.firstName} ${it.lastName}" } ?: "Guest user"

    /** Whether the location the call names has an e-shop (a DashboardRoutes service of code 6). */
    private fun shopAt(call: Call) = DashboardRoutes.facilities[call.int("LocationId")].orEmpty().any { it.code == 6 }

    private fun cartOf(call: Call) = carts.getOrPut(owner(call)) { LinkedHashMap() }

    private fun product(id: Int?) = products.firstOrNull { it.id == id }

    private fun thumbnail(p: Product) = BackendServer.baseUrl + "files/product${p.id}.png"

    private fun JsonObject.ids(k: String) = getAsJsonArray(k)?.mapNotNull { it.takeUnless { e -> e.isJsonNull }?.asInt }.orEmpty()

    private fun categoryJson(c: Category): Map<String, Any?> = mapOf(
        "id" to c.id, "name" to c.name, "description" to c.description, "productCategoryId" to c.parentId,
        "productSubCategories" to if (c.parentId == null) categories.filter { it.parentId == c.id }.map(::categoryJson) else null
    )

    private fun productJson(p: Product, cart: Map<Int, CartLine>) = mapOf(
        "id" to p.id, "name" to p.name, "description" to p.description, "code" to "P${p.id}", "thumbnailPath" to thumbnail(p),
        "sellingPrice" to p.price, "discount" to p.discount, "currentQuantity" to p.stock, "maxSellQuantity" to p.maxSell,
        "addedToCart" to cart.values.any { it.productId == p.id }
    )

    private fun cartJson(line: CartLine, p: Product) = mapOf(
        "cartId" to line.cartId, "productId" to p.id, "name" to p.name, "description" to p.description, "code" to "P${p.id}",
        "thumbnailPath" to thumbnail(p), "sellingPrice" to p.price, "discount" to p.discount, "tax1" to p.tax1, "tax2" to p.tax2,
        "maxSellQuantity" to p.maxSell, "currentQuantity" to p.stock, "cartQuantity" to line.quantity
    )

    private fun tooMany(p: Product) =
        BackendServer.error(241, if (p.sellable == 0) "${p.name} is out of stock" else "Only ${p.sellable} of ${p.name} can be bought")

    @Synchronized
    private fun handle(call: Call, block: (Call) -> Reply): Reply = block(call)

    private fun route(path: String, block: (Call) -> Reply) = BackendServer.route(path) { call -> handle(call, block) }

    fun register() {
        route("api/gtprdctctgrylstfrdvc") { call ->
            BackendServer.ok(categories.filter { it.parentId == null && shopAt(call) }.map(::categoryJson))
        }
        route("api/gtprdctlstfrdvc") { call ->
            val b = call.body
            val category = b.int("ProductCategoryId") ?: 0
            val sub = b.int("ProductSubCategoryId") ?: 0
            val text = b.str("SearchText").orEmpty().trim()
            val ascending = b.get("Ascending")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
            val rows = products.filter {
                (category == 0 || it.categoryId == category) && (sub == 0 || it.subCategoryId == sub) &&
                    (text.isEmpty() || it.name.contains(text, ignoreCase = true) || it.description.contains(text, ignoreCase = true))
            }.sortedBy { it.id }.let { if (ascending) it else it.reversed() }
            val cart = cartOf(call)
            BackendServer.ok(BackendServer.page(rows.map { productJson(it, cart) }, b.int("PageIndex") ?: 1, b.int("PageLength") ?: 20))
        }
        route("api/gtcrtlstfrdvc") { call ->
            BackendServer.ok(cartOf(call).values.mapNotNull { line -> product(line.productId)?.let { cartJson(line, it) } })
        }
        route("api/adprdcttocrtfrdvc") { call ->
            val p = product(call.int("ProductId")) ?: return@route BackendServer.error(242, "Unknown product")
            val quantity = call.int("Quantity") ?: 0
            if (quantity < 1) return@route BackendServer.error(243, "Choose a quantity of at least 1")
            val cart = cartOf(call)
            val line = cart.values.firstOrNull { it.productId == p.id }
            // Adding a product already in the cart adds to its quantity.
            if ((line?.quantity ?: 0) + quantity > p.sellable) return@route tooMany(p)
            if (line != null) line.quantity += quantity else (++cartCount).let { cart[it] = CartLine(it, p.id, quantity) }
            BackendServer.ok(mapOf("productId" to p.id, "cartQuantity" to cart.values.first { it.productId == p.id }.quantity))
        }
        route("api/updtcrtfrdvc") { call ->
            val line = cartOf(call)[call.int("ID")] ?: return@route BackendServer.error(242, "This item is no longer in your cart")
            val p = product(line.productId) ?: return@route BackendServer.error(242, "Unknown product")
            val quantity = call.int("Quantity") ?: 0
            if (quantity < 1) return@route BackendServer.error(243, "Choose a quantity of at least 1")
            if (quantity > p.sellable) return@route tooMany(p)
            line.quantity = quantity
            BackendServer.ok(mapOf("cartId" to line.cartId, "cartQuantity" to quantity))
        }
        route("api/rmvprdctfrmcrtfrdvc") { call ->
            val removed = cartOf(call).remove(call.int("ID")) ?: return@route BackendServer.error(242, "This item is no longer in your cart")
            BackendServer.ok(mapOf("cartId" to removed.cartId))
        }
        route("api/clrcrtfrdvc") { call ->
            val cart = cartOf(call)
            val ids = call.body.ids("CartIdList")
            ids.forEach { cart.remove(it) }
            BackendServer.ok(mapOf("removed" to ids.size))
        }
        route("api/vldtordrfrdvc") { call ->
            if (!shopAt(call)) return@route BackendServer.error(404, "No e-shop at this location")
            val cart = cartOf(call)
            val problems = call.body.ids("CartIdList").mapNotNull { id ->
                val line = cart[id] ?: return@mapNotNull null
                val p = product(line.productId) ?: return@mapNotNull null
                when {
                    p.stock == 0 -> mapOf("productId" to p.id, "errorMessage" to "${p.name} is out of stock")
                    line.quantity > p.sellable -> mapOf("productId" to p.id, "errorMessage" to "Only ${p.sellable} of ${p.name} can be bought")
                    else -> null
                }
            }
            BackendServer.ok(problems)
        }
        route("api/plcordrfrdvc") { call ->
            if (!shopAt(call)) return@route BackendServer.error(404, "No e-shop at this location")
            val b = call.body
            val cart = cartOf(call)
            val ids = b.ids("CartIdList")
            val lines = ids.map { cart[it] ?: return@route BackendServer.error(242, "Your cart has changed, open it again") }
            if (lines.isEmpty()) return@route BackendServer.error(243, "Your cart is empty")
            val address = b.str("ShippingAddress").orEmpty().trim()
            if (address.isEmpty() || address == "null") return@route BackendServer.error(243, "Choose a shipping address")
            val orderLines = lines.map { line ->
                val p = product(line.productId)!!
                if (line.quantity > p.sellable) return@route tooMany(p)
                OrderLine(p, line.quantity)
            }
            val number = "SO-%05d".format(++orderCount)
            val order = Order(number, owner(call), userName(call), orderLines, ids, address, b.str("OrderNotes").orEmpty(), Date())
            orders[number] = order
            BackendServer.ok(BookingRoutes.payment(number, order.net))
        }
        route("api/gtordrlstfrdvc") { call ->
            val b = call.body
            val ascending = b.get("Ascending")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
            val mine = orders.values.filter { it.owner == owner(call) }.let { if (ascending) it else it.reversed() }
            val rows = mine.map {
                mapOf("orderId" to it.orderNumber,
                    "name" to it.lines.first().product.name + if (it.lines.size > 1) " and ${it.lines.size - 1} more" else "",
                    "userName" to it.userName, "netAmountPaid" to it.net, "orderedOn" to stamp.format(it.dated), "orderStatus" to it.status)
            }
            BackendServer.ok(BackendServer.page(rows, b.int("PageIndex") ?: 1, b.int("PageLength") ?: 25))
        }
        route("api/gtordrdtlfrdvc") { call ->
            val order = orders[call.string("orderId")]?.takeIf { it.owner == owner(call) }
                ?: return@route BackendServer.error(242, "Order not found")
            BackendServer.ok(mapOf(
                "orderDetail" to mapOf(
                    "orderNumber" to order.orderNumber, "orderBy" to order.userName, "dated" to stamp.format(order.dated),
                    "notes" to order.notes, "shippingAddress" to order.address, "orderStatus" to order.status,
                    "transactionId" to order.transactionId, "baseAmount" to order.base, "netAmountPaid" to order.net,
                    "totalTaxPaid" to order.tax + order.surcharge, "totalDiscount" to order.discount
                ),
                "productList" to order.lines.map {
                    mapOf("productId" to it.product.id, "name" to it.product.name, "quantityPurchased" to it.quantity,
                        "amount" to it.product.price * it.quantity)
                }
            ))
        }
        // The gateway page settles e-shop orders too: paid takes the stock and empties those cart lines.
        BookingRoutes.otherPayments += { number, succeeds -> settle(number, succeeds) }
    }

    @Synchronized
    private fun settle(number: String, succeeds: Boolean): Pair<Boolean, String>? {
        val order = orders[number] ?: return null
        if (order.transactionId == null) {
            order.transactionId = "TXN" + number.removePrefix("SO-")
            val inStock = order.lines.all { it.quantity <= it.product.stock }
            if (succeeds && inStock) {
                order.status = "Confirmed"
                order.lines.forEach { it.product.stock -= it.quantity }
                carts[order.owner]?.let { cart -> order.cartIds.forEach { cart.remove(it) } }
            } else {
                order.status = "Payment failed"
            }
        }
        return Pair(order.status == "Confirmed", order.transactionId!!)
    }
}
