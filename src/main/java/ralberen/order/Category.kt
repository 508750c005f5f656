package ralberen.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product category of the e-shop, or one of its sub-categories (then productCategoryId is the
 * parent category's id). Passed to the product list as a Parcelable.
 */
@Parcelize
data class Category(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("productSubCategories")
    var productSubCategories: List<Category>?,
    @SerializedName("productCategoryId")
    var productCategoryId: Int?
) : Parcelable
