/*
 * Holds a postal address that Gson fills from JSON and that moves between Android components as a
 * Parcelable. writeToParcel and createFromParcel move the six strings in the order of the
 * constructor parameters, so a new field has to go at the same place in both. isValid checks that
 * the address is complete, and toString builds a one-line display form.
 */
package ralberen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(@SerializedName("addressLine1") var addressLine1 : String?,
                   @SerializedName("district") var district : String?,
                   @SerializedName("city") var city : String?,
                   @SerializedName("state") var state : String?,
                   @SerializedName("country") var country : String?,
                   @SerializedName("pinCode") var pinCode : String?) : Parcelable {

    /**
     * Every field starts as an empty string, so a new instance fails isValid until it is filled
     * in.
     */
    constructor() : this("", "", "", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(pinCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when all six fields are non-null and non-blank and pinCode has exactly six
     * characters; the characters are not checked to be digits.
     */
    fun isValid(): Boolean {
        return addressLine1?.isNotBlank() == true &&
                city?.isNotBlank() == true &&
                district?.isNotBlank() == true &&
                state?.isNotBlank() == true &&
                country?.isNotBlank() == true &&
                pinCode?.isNotBlank() == true &&
                pinCode?.length == 6
    }

    override fun toString(): String {
        // Joins the non-blank parts with ", " in the order line, city, district, state, country,
        // then appends "- " and the pin code; parts "A", "B", blank, "C", "D" with pin "123456"
        // give "A, B, C, D- 123456".
        return "${listOf(addressLine1, city, district, state, country).filterNot { it.isNullOrBlank() }.joinToString()}${if(pinCode.isNullOrBlank()) "" else "- $pinCode"}"
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
