package ralberen.addrequest

import com.google.gson.annotations.SerializedName

/** A complaint category the server offers for a new request. */
data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)

/** The category options call's item: the same category. */
typealias CategoryOption = Category
