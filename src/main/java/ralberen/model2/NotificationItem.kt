package ralberen.model2

import com.google.gson.annotations.SerializedName

/** One entry of the server-side notification inbox. */
data class NotificationItem(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
