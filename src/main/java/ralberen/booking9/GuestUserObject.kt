/*
 * Holds a guest's name, mobile number, email and optional participant type, mapped from
 * capitalised JSON keys by Gson. It is parcelled as four strings followed by a flagged int, and
 * the creator reads them back in that order.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuestUserObject(
    @SerializedName("FirstName") val firstName: String = "",
    @SerializedName("LastName") val lastName: String = "",
    @SerializedName("MobileNumber") val mobileNumber: String = "",
    @SerializedName("emailId") var emailId: String = "",
    @SerializedName("ParticipantType") val participantType: Int? = 0,
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(emailId)
        // Participant type is preceded by a presence flag (1 = present, 0 = null)
        if (participantType != null) {
            // The flag and the value are written inline here, and the creator checks the flag with
            // readInt before reading the value.
            parcel.writeInt(1)
            parcel.writeInt(participantType)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestUserObject?>? = GuestUserObjectCreator()
    }

    class GuestUserObjectCreator: Parcelable.Creator<GuestUserObject?> {
        override fun createFromParcel(parcel: Parcel): GuestUserObject {
            return GuestUserObject(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<GuestUserObject?> {
            return arrayOfNulls(size)
        }

    }

}
