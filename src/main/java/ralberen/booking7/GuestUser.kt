/*
 * Holds a guest's name, mobile number, email and participant type, with Gson keys for JSON and a
 * Parcelable form. writeToParcel and CREATOR.createFromParcel must keep the same order: four
 * strings, then a presence flag, then the type if the flag is 1.
 */
package ralberen.booking7

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.Guest

data class GuestUser(@c("FirstName") val firstName: String = "",
                     @c("LastName") val lastName: String = "",
                     @c("MobileNumber") val mobileNumber: String = "",
                     @c("emailId") var emailId: String = "",
                     @c("ParticipantType") val participantType: Int? = Guest.GuestType.NonMemberAdult.value) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GuestUser> {
        override fun createFromParcel(parcel: Parcel): GuestUser {
            // Fields are read back in the order writeToParcel wrote them. A flag of 0 restores a
            // null participantType, so a null type survives the round trip instead of becoming 0.
            return GuestUser(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<GuestUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.mobileNumber)
        dest.writeString(this.emailId)
        // A plain Int cannot encode null, so a leading 1 or 0 marks whether the type follows. For
        // example, type 3 writes 1 then 3, while null writes only 0.
        participantType?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun toString(): String {
        return "GuestUserObject(firstName=$firstName, lastName=$lastName, mobileNumber=$mobileNumber, emailId=$emailId, participantType=$participantType)"
    }
}
