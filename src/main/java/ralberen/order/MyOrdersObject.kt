/*
 * Represents one past order as Gson parses it from JSON, including its net amount and order date,
 * and makes it Parcelable. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them. The date is handled with Java serialization rather than a primitive
 * write.
 */
package ralberen.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MyOrdersObject(
        @SerializedName("orderId")
        var orderId: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("userName")
        var userName: String?,
        @SerializedName("netAmountPaid")
        var netAmt: Double?,
        @SerializedName("orderedOn")
        var orderedOn: Date?,
        @SerializedName("orderStatus")
        var status: String?
) : Parcelable {
    /**
     * Order matters: three strings, then the flagged amount, then the serialized Date, then the
     * status.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readSerializable() as Date?,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(name)
        parcel.writeString(userName)
        // Flag 1 when the amount is present, 0 when null
        netAmt?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        // A Date is Serializable, so it goes through Java serialization. A null orderedOn is
        // written as null and read back as null.
        parcel.writeSerializable(orderedOn)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyOrdersObject> {
        override fun createFromParcel(parcel: Parcel): MyOrdersObject {
            return MyOrdersObject(parcel)
        }

        override fun newArray(size: Int): Array<MyOrdersObject?> {
            return arrayOfNulls(size)
        }
    }
}
