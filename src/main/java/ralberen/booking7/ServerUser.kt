/*
 * Wraps a single numeric ID under the JSON key "ID" and can be built from a Guest by taking its
 * id. Its parcel form is just that one Int, written and read back in the same slot.
 */
package ralberen.booking7

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.Guest

data class ServerUser(@c("ID") val id: Int = 0) : Parcelable {

    constructor(user: Guest) : this(user.id)

    companion object CREATOR : Parcelable.Creator<ServerUser> {
        override fun createFromParcel(parcel: Parcel): ServerUser {
            return ServerUser(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ServerUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
    }

    override fun toString(): String {
        return "ServerUserObject(id=$id)"
    }
}
