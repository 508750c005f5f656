/*
 * Holds one fee option that Gson fills from JSON and that is passed between Android components as
 * a Parcelable. writeToParcel and FeeStructureCreator.createFromParcel must stay mirror images.
 * Each nullable number goes out as a presence int and then its value, and the creator reads every
 * field back in the same order. Adding or reordering a property means changing both sides
 * together.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import ralberen.b2.Strings
import com.google.gson.annotations.SerializedName

data class FeeStructure(
    @SerializedName("feestructureId", alternate = ["feeStructureId", "FeeStructureId"]) val feeStructureId: Int? = 0,
    @SerializedName("feeType") val feeType: String? = "",
    @SerializedName("baseRate") val baseRate: Double = 0.0,
    @SerializedName("tax1")val tax1: Double? = 0.0,
    @SerializedName("tax2") val tax2: Double? = 0.0,
    @SerializedName("discount") val discount: Double? = 0.0,
    @SerializedName("memberTypeName") var memberTypeName: String?,
    @SerializedName("nonMemberTypeName") val nonMemberTypeName: String?,
    @SerializedName("availableBookingCount") val availableCount:Int?,
    @SerializedName("userId") val userId:Int?,
    @Transient var participantCount: Int = 0,
    @Transient var optionalParticipant: Boolean = false,
    @Transient var membershipNo:String? = "",
    @Transient var dependantName:String? = ""
): Parcelable {


    /** The golf screen's name for [dependantName] (empty for guest and member lines). */
    val golfCourseName: String? get() = dependantName

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (feeStructureId != null) {
            // The creator expects a non-zero flag int followed by the value, so this call must
            // emit them in that order. The null branch writes only the 0 flag.
            Strings.writeIntWithFlag(parcel, 1, feeStructureId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(feeType)
        // baseRate is non-nullable, so it is written with no flag and read back with a plain
        // readDouble.
        parcel.writeDouble(baseRate)
        if (tax1 != null) {
            Strings.writeDoubleWithFlag(parcel, 1, tax1)
        } else {
            parcel.writeInt(0)
        }
        if (tax2 != null) {
            Strings.writeDoubleWithFlag(parcel, 1, tax2)
        } else {
            parcel.writeInt(0)
        }
        if (discount != null) {
            Strings.writeDoubleWithFlag(parcel, 1, discount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(memberTypeName)
        parcel.writeString(nonMemberTypeName)
        if (availableCount != null) {
            Strings.writeIntWithFlag(parcel, 1, availableCount)
        } else {
            parcel.writeInt(0)
        }
        if (userId != null) {
            Strings.writeIntWithFlag(parcel, 1, userId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(participantCount)
        // compareTo(false) gives 1 for true and 0 for false, and the creator turns it back with
        // readInt() != 0.
        parcel.writeInt(optionalParticipant.compareTo(false))
        parcel.writeString(membershipNo)
        parcel.writeString(dependantName)

    }

    class FeeStructureCreator : Parcelable.Creator<FeeStructure?> {
        override fun createFromParcel(parcel: Parcel): FeeStructure {
            return with(parcel) {
                // Arguments are positional and read in the exact write order. For example, a null
                // tax1 leaves only a 0 in the parcel, so its readDouble is skipped and the next
                // readInt is tax2's flag.
                FeeStructure(
                    if (parcel.readInt() != 0) readInt() else null,
                    readString(),
                    readDouble(),
                    if (parcel.readInt() != 0) readDouble() else null,
                    if (parcel.readInt() != 0) readDouble() else null,
                    if (parcel.readInt() != 0) readDouble() else null,
                    readString(),
                    readString(),
                    if (parcel.readInt() != 0) readInt() else null,
                    if (parcel.readInt() != 0) readInt() else null,
                    readInt(),
                    parcel.readInt() != 0,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<FeeStructure?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeStructure?>? = FeeStructureCreator()
    }




}
