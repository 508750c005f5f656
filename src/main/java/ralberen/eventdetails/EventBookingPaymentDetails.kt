/*
 * Holds the payment breakdown for a booking: net, tax, base and discount amounts, a token expiry
 * time and a free flag mapped by Gson, plus discount and tax percentages and amounts set outside
 * it. Each nullable field is parcelled as an int flag (1 present, 0 null) followed by the value
 * only when present, while the non-null fields are written bare. createFromParcel reads the flag
 * first, then the value only if the flag is non-zero, so the reader's order must match
 * writeToParcel's field for field.
 */
package ralberen.eventdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class EventBookingPaymentDetails(
    @field:c("NetAmountPaid")
    var netAmountPaid: Double? = 0.0,
    @field:c("TotalTaxPaid")
    var totalTaxPaid: Double? = 0.0,
    @field:c("BaseAmountPaid")
    var baseAmountPaid: Double? = 0.0,
    @field:c("Discount")
    var discount: Double? = 0.0,
    @field:c("tokenExpiredTime")
    var tokenExpiredTime: Long = 0,
    @field:c("isFree")
    var isFree: Boolean? = false,
    var discountPercentage: Double = 0.0,
    var tax1Percentage : Double = 0.0,
    var tax1Amount : Double = 0.0,
    var tax2Percentage : Double = 0.0,
    var tax2Amount : Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null amount writes only a 0, so the next value in the parcel is the following field's
        // flag.
        netAmountPaid?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        totalTaxPaid?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        baseAmountPaid?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        discount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Written between discount and isFree, and the reader's readLong sits in the same spot.
        parcel.writeLong(tokenExpiredTime)
        // The boolean takes two ints: true writes 1,1, false writes 1,0 and null writes just 0.
        isFree?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // These five doubles are not nullable, so they go in with no flag, in the order
        // discountPercentage, tax1Percentage, tax1Amount, tax2Percentage, tax2Amount.
        parcel.writeDouble(discountPercentage)
        parcel.writeDouble(tax1Percentage)
        parcel.writeDouble(tax1Amount)
        parcel.writeDouble(tax2Percentage)
        parcel.writeDouble(tax2Amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventBookingPaymentDetails> =
            object : Parcelable.Creator<EventBookingPaymentDetails> {
                override fun createFromParcel(parcel: Parcel): EventBookingPaymentDetails {
                    return EventBookingPaymentDetails(
                        if (parcel.readInt() != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        },
                        parcel.readLong(),
                        if (parcel.readInt() != 0) {
                            // The second int is the stored value: any non-zero value becomes true.
                            parcel.readInt() != 0
                        } else {
                            null
                        },
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<EventBookingPaymentDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
