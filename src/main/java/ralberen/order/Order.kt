package ralberen.order

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One row of the user's order list. */
data class Order(
    @SerializedName("orderId")
    var orderId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("netAmountPaid")
    var netAmountPaid: Double?,
    @SerializedName("orderedOn")
    var orderedOn: Date?,
    @SerializedName("orderStatus")
    var orderStatus: String?
)
