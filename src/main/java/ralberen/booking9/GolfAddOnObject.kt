/*
 * Holds a golf add-on with an id, a name and an optional price. Gson reads it from JSON, and it is
 * parcelled in the order id, name, price, which the creator must read in the same order.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import ralberen.b2.Strings
import com.google.gson.annotations.SerializedName

data class GolfAddOnObject(
    @SerializedName("id") val id : Int,
    @SerializedName("name") val name:String?,
    @SerializedName("price") val price:Double?,
) :Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Price is preceded by a presence flag (1 = present, 0 = null)
        if (price != null) {
            // The creator reads this flag first. When the flag is 0, no double follows, so price
            // comes back as null.
            Strings.writeDoubleWithFlag(parcel, 1, price)
        } else {
            parcel.writeInt(0)
        }
    }

    class GolfAddOnObjectCreator: Parcelable.Creator<GolfAddOnObject?> {
        override fun createFromParcel(parcel: Parcel): GolfAddOnObject {
            return GolfAddOnObject(
                id = parcel.readInt(),
                name = parcel.readString(),
                price = if(parcel.readInt() !=0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<GolfAddOnObject?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfAddOnObject?>? = GolfAddOnObjectCreator()
    }
}
