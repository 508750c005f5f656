/*
 * Describes a catalogue product as Gson parses it from JSON, plus a local cartQty, and makes it
 * Parcelable. The no-argument constructor builds a placeholder with neutral defaults. The Parcel
 * constructor and writeToParcel must stay in the same field order, because nullable numbers are
 * written behind presence flags and the boolean is written as an int.
 */
package ralberen.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductObject(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("code")
    var code: String?,
    @SerializedName("thumbnailPath")
    var imgPath: String,
    @SerializedName("sellingPrice")
    var basePrice: Double,
    @SerializedName("discount")
    var discount: Double?,
    @SerializedName("currentQuantity")
    var availableQty: Int?,
    @SerializedName("maxSellQuantity")
    var maxSellQty: Int?,
    @SerializedName("addedToCart")
    var isInCart: Boolean,
    var cartQty: Int
) : Parcelable {

    /**
     * Defaults: id 0, empty strings, zero price, discount and quantities, not in the cart, and
     * cartQty 1.
     */
    constructor() : this(0, "", "", "", "", 0.0, 0.0, 0, 0, false, 1)

    /**
     * imgPath is non-nullable, so a null string read back becomes an empty string rather than
     * failing.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(code)
        parcel.writeString(imgPath)
        parcel.writeDouble(basePrice)
        discount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        availableQty?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        maxSellQty?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // A Parcel has no boolean write here, so true becomes 1 and false becomes 0. The reader
        // treats any nonzero int as true.
        parcel.writeInt(if (isInCart) 1 else 0)
        // cartQty is non-nullable and comes last, so it is written bare with no flag.
        parcel.writeInt(cartQty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductObject> {
        override fun createFromParcel(parcel: Parcel): ProductObject {
            return ProductObject(parcel)
        }

        override fun newArray(size: Int): Array<ProductObject?> {
            return arrayOfNulls(size)
        }
    }
}
