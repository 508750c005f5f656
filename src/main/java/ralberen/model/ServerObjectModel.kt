/*
 * Pairs an id with a name that Gson fills and that passes between components as a Parcelable. The
 * no-argument constructor gives id -1 and an empty name.
 */
package ralberen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ServerObjectModel(
    @SerializedName("id")
    var id : Int,
    @SerializedName("name")
    var name: String
) : Parcelable {

    constructor() : this(-1, "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerObjectModel> {
        override fun createFromParcel(parcel: Parcel): ServerObjectModel {
            // name is non-null, so a null string read from the parcel becomes an empty one.
            return ServerObjectModel(parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<ServerObjectModel?> {
            return arrayOfNulls(size)
        }
    }

}
