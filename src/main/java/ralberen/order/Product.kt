package ralberen.order

import com.google.gson.annotations.SerializedName

/**
 * One product of the list. cartQuantity is the quantity chosen on the row (not sent by the
 * server; it starts at 1: every parameter has a default, so Gson builds it through the no-argument
 * constructor and this initializer runs), isAddedToCart whether the user's cart already holds it.
 */
data class Product(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("code")
    var code: String? = "",
    @SerializedName("thumbnailPath")
    var thumbnailPath: String = "",
    @SerializedName("sellingPrice")
    var sellingPrice: Double = 0.0,
    @SerializedName("discount")
    var discount: Double? = 0.0,
    @SerializedName("currentQuantity")
    var currentQuantity: Int? = 0,
    @SerializedName("maxSellQuantity")
    var maxSellQuantity: Int? = 0,
    @SerializedName("addedToCart")
    var isAddedToCart: Boolean = false
) {
    var cartQuantity: Int = 1
}
