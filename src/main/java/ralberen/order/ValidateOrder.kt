/*
 * Carries an order check's productId and error message, read from JSON through the Gson field
 * names and passed between Android components as a Parcelable.
 */
package ralberen.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidateOrder(

    @SerializedName("productId")
    var productId: Int? = 0,

    @SerializedName("errorMessage")
    var errorMsg: String? = "",

    ): Parcelable {
    // A leading flag tells whether a productId follows
    constructor(parcel: Parcel) : this(
        productId = if (parcel.readInt() != 0) parcel.readInt() else null,
        errorMsg = parcel.readString())
    /**
     * Writes in the exact order the Parcel constructor reads: productId 42 becomes 1, 42, then
     * errorMsg, while null becomes 0, then errorMsg. Changing either side alone misaligns every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        productId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(errorMsg)
    }
    override fun describeContents(): Int {
        return 0
    }

        companion object CREATOR : Parcelable.Creator<ValidateOrder> {

            override fun createFromParcel(parcel: Parcel): ValidateOrder {
                return ValidateOrder(parcel)
            }

            override fun newArray(size: Int): Array<ValidateOrder?> {
            return arrayOfNulls(size)
        }
    }

}
