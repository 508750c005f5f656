/*
 * Wraps a server user id that Gson reads from the key ID, and parcels it as a single int. The id
 * defaults to 0 when no value is given.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerUserObject(
    @SerializedName("ID") val id: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerUserObject?>? = ServerUserObjectCreator()
    }

    class ServerUserObjectCreator: Parcelable.Creator<ServerUserObject?> {
        override fun createFromParcel(parcel: Parcel): ServerUserObject {
            // This reads the single int that writeToParcel wrote, so both sides must change
            // together if fields are added.
            return ServerUserObject(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ServerUserObject?> {
            return arrayOfNulls(size)
        }

    }

}
