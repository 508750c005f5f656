/*
 * Describes a non-member guest for the server: first and last name, mobile number, email and
 * participant type, under Gson names. It can be built from a Guest by copying those same five
 * values. It parcels four strings followed by the participant type with a 1/0 presence flag, and
 * its creator reads them back in the same order. BookingEvent writes these objects straight into
 * its guest section and reads them back through CREATOR.
 */
package ralberen.booking6

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.Guest

data class ServerNonMemberUserObject(
    @c("FirstName")
    val firstName: String = "",
    @c("LastName")
    val lastName: String = "",
    @c("MobileNumber")
    val mobileNumber: String = "",
    @c("emailId")
    var emailId: String = "",
    @c("ParticipantType")
    val participantType: Int? = 0
) : Parcelable {

    constructor(user: Guest) : this(
        firstName = user.firstName,
        lastName = user.lastName,
        mobileNumber = user.mobileNumber,
        emailId = user.emailId,
        participantType = user.participantType
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(emailId)
        // A present participant type is prefixed with 1, an absent one is written as a single 0
        if (participantType != null) {
            parcel.writeInt(1)
            // For example, participant type 2 is written as 1, 2, and null as a single 0.
            parcel.writeInt(participantType)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ServerNonMemberUserObjectCreator()
    }

    class ServerNonMemberUserObjectCreator : Parcelable.Creator<ServerNonMemberUserObject> {
        /**
         * All four strings were written from non-null properties, so each !! expects a value. The
         * last read depends on the presence flag.
         */
        override fun createFromParcel(parcel: Parcel): ServerNonMemberUserObject {
            return ServerNonMemberUserObject(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ServerNonMemberUserObject?> {
            return arrayOfNulls(size)
        }
    }
}
