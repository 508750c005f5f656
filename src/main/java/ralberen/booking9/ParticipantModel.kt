/*
 * Pairs an optional fee structure id with the number of persons purchased under it, for JSON
 * through Gson and for parcelling. The id is written as a flag plus value, and the count is
 * written as a plain int.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParticipantModel(
    @SerializedName("FeeStructureId") val feeStructureId :Int?,
    @SerializedName("NumberOfPersonPurchased") val participantPurchased :Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fee structure id is preceded by a presence flag (1 = present, 0 = null)
        if (feeStructureId != null) {
            parcel.writeInt(1)
            parcel.writeInt(feeStructureId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(participantPurchased)
    }

    class ParticipantModelCreator: Parcelable.Creator<ParticipantModel?>{
        override fun createFromParcel(parcel: Parcel): ParticipantModel {
            return with(parcel){
                ParticipantModel(
                    if(parcel.readInt() !=0) readInt() else null,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<ParticipantModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantModel?>? = ParticipantModelCreator()
    }
}
