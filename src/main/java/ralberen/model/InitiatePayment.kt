/*
 * Carries the reply that starts a payment: the gateway URL, the URL the gateway returns to, and an
 * order number. Gson reads it, and it passes between components as a Parcelable.
 */
package ralberen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InitiatePayment(
            @SerializedName("redirectUrl") var returnUrl: String?,
            @SerializedName("requestUrl") var paymentUrl: String?,
            @SerializedName("orderNumber") var orderNumber: String?) : Parcelable {

    constructor() : this("", "", "")

    /** The gateway page to open and the app's return page, under their JSON names. */
    val requestUrl: String? get() = paymentUrl
    val redirectUrl: String? get() = returnUrl

    /**
     * Writes returnUrl, paymentUrl and orderNumber in the order of the constructor parameters,
     * because createFromParcel passes its reads to the constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(returnUrl)
        parcel.writeString(paymentUrl)
        parcel.writeString(orderNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitiatePayment> {
        override fun createFromParcel(parcel: Parcel): InitiatePayment {
            return InitiatePayment(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<InitiatePayment?> {
            return arrayOfNulls(size)
        }
    }
}
