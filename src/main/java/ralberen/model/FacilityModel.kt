/*
 * Describes a facility that Gson reads, accepting the id under "id", "Id" or "ID", and that
 * travels as a Parcelable. The parcel holds the id, the name, a 1/0 flag followed by code when
 * present, filePath, and last moduleType, where -1 means null; createFromParcel must read in
 * exactly this order.
 */
package ralberen.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacilityModel( @SerializedName(value="id", alternate = arrayOf("Id", "ID")) val id : Int,
                          @SerializedName("name") val name: String?,
                          @SerializedName("code") val code: Int?,
                          @SerializedName("filePath") val filePath: String?) : Parcelable {

    private var amenity = Amenity.DEFAULT

    /** The app module the facility opens (2: golf, which GolfActivity keeps); parcelled after filePath. */
    @SerializedName("moduleType") var moduleType: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (code != null) 1 else 0)
        if (code != null) parcel.writeInt(code)
        parcel.writeString(filePath)
        parcel.writeInt(moduleType ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacilityModel> {
        override fun createFromParcel(parcel: Parcel): FacilityModel {
            // Kotlin evaluates the arguments left to right, so the flag is read before code, and
            // apply reads moduleType after the four constructor values; a moduleType of -1 comes
            // back as null.
            return FacilityModel(parcel.readInt(), parcel.readString(), if(parcel.readInt() != 0) parcel.readInt() else null, parcel.readString())
                .apply { moduleType = parcel.readInt().takeIf { it != -1 } }
        }

        override fun newArray(size: Int): Array<FacilityModel?> {
            return arrayOfNulls(size)
        }
    }
}
