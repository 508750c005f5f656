package ralberen.donation3

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One donation the user made: the list row (date, cause, amount) and the details screen. */
data class Donation(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("date") val date: Date? = null,
    @SerializedName("cause") val cause: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("purpose") val purpose: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("donorName") val donorName: String? = null,
    @SerializedName("address") val address: String? = null
)
