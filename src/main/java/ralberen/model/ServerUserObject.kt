/*
 * Holds a guest's id and identity proof under the JSON keys "ID" and "IdentityProof". It is built
 * directly from a Guest or rebuilt from a parcel in the same field order it was written.
 */
package ralberen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerUserObject(@SerializedName("ID") val id : Int,
                            @SerializedName("IdentityProof") val identityProof : String?) : Parcelable {

    /**
     * Takes only the id and identityProof fields of the guest, and keeps nothing else about it.
     */
    constructor(user : Guest) : this(user.id, user.identityProof)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(identityProof)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerUserObject> {
        override fun createFromParcel(parcel: Parcel): ServerUserObject {
            return ServerUserObject(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ServerUserObject?> {
            return arrayOfNulls(size)
        }
    }

}
