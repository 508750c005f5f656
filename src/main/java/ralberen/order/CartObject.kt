/*
 * Holds one cart line that Gson fills from JSON keys such as cartId and sellingPrice, and lets
 * that line pass between Android components as a Parcelable. A Parcel is read by position, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. The
 * framework finds CREATOR and calls it to rebuild the object from a Parcel. Nullable numbers
 * travel as a presence flag followed by the value. Strings rely on the Parcel's own null handling.
 */
package ralberen.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartObject(
        @SerializedName("cartId")
        var id: Int,
        @SerializedName("productId")
        var productId: Int?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("code")
        var code: String?,
        @SerializedName("thumbnailPath")
        var thumbnailPath: String?,
        @SerializedName("sellingPrice")
        var sellingPrice: Double,
        @SerializedName("discount")
        var discount: Double?,
        @SerializedName("tax1")
        var tax1: Double?,
        @SerializedName("tax2")
        var tax2: Double?,
        @SerializedName("maxSellQuantity")
        var maxSellQuantity: Int?,
        @SerializedName("currentQuantity")
        var currentQuantity: Int,
        @SerializedName("cartQuantity")
        var cartQuantity: Int,
        var discountedPrice: Double,
        var errorMsg: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. Each readInt() == 0 check consumes a presence flag,
     * and the value itself is read only when that flag is nonzero. Adding or moving a field on one
     * side alone would shift every later read.
     */
    constructor(parcel: Parcel) : this(
    parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readDouble(),
    parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        parcel.writeInt(id)
        // Example: a productId of 42 writes 1 and then 42. A null writes only 0, so the reader
        // takes one int and yields null.
        productId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(code)
        parcel.writeString(thumbnailPath)
        // sellingPrice is non-nullable, so it is written bare with no flag.
        parcel.writeDouble(sellingPrice)
        discount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        tax1?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        tax2?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        maxSellQuantity?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeInt(currentQuantity)
        parcel.writeInt(cartQuantity)
        parcel.writeDouble(discountedPrice)
        parcel.writeString(errorMsg)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field the framework looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CartObject> {
        override fun createFromParcel(parcel: Parcel): CartObject {
            return CartObject(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<CartObject?> {
            return arrayOfNulls(size)
        }
    }
}
