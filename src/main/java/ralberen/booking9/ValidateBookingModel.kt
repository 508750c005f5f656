/*
 * Carries a booking's dates, times, self flag, participants, unit and course ids, and member and
 * dependant lists, with Gson names for the JSON body, and lets Android pass it between components
 * as a Parcel. writeToParcel writes the fields in one fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. Each nullable value carries
 * a leading presence flag, and each list adds its size followed by each element's own parcel data.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidateBookingModel(
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("IsSelf") val isSelf: Boolean,
    @SerializedName("ParticipantBookingDetail") val participants: ArrayList<ParticipantModel>? = null,
    @SerializedName("UnitId") val unitId: Int? = null,
    @SerializedName("golfCourseId") val golfCourseId: Int? = null,
    @SerializedName("MemberList") var memberList: ArrayList<ServerUserObject>?,
    @SerializedName("DependentList") var dependantList: ArrayList<ServerUserObject>?
) : Parcelable {

    /**
     * Field order here is the wire format: adding or moving a field without the same change in
     * createFromParcel makes every later read take the wrong bytes.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(startDate)
            writeString(endDate)
            writeString(startTime)
            writeString(endTime)
            // The Boolean is written as 1 or 0, and any non-zero value reads back as true.
            writeInt(if (isSelf) 1 else 0)
            // Each nullable value is preceded by 1 when present and 0 when null
            if (participants != null) {
                writeInt(1)
                // The size goes before the elements so the reader knows how many to rebuild. Two
                // participants give 1, 2 and then two element blocks, while an empty list gives 1,
                // 0, which stays distinct from a null list's lone 0.
                writeInt(participants.size)
                for (participant in participants) {
                    participant.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            if (unitId != null) {
                writeInt(1)
                writeInt(unitId)
            } else {
                writeInt(0)
            }
            if (golfCourseId != null) {
                writeInt(1)
                writeInt(golfCourseId)
            } else {
                writeInt(0)
            }
            // The var property is copied to a local so Kotlin can smart-cast it to non-null for
            // the loop.
            val members = memberList
            if (members != null) {
                writeInt(1)
                writeInt(members.size)
                for (member in members) {
                    member.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            val dependants = dependantList
            if (dependants != null) {
                writeInt(1)
                writeInt(dependants.size)
                for (dependant in dependants) {
                    dependant.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ValidateBookingModel> {
        override fun createFromParcel(parcel: Parcel): ValidateBookingModel {
            // The four strings come back nullable, and the !! at construction relies on
            // writeToParcel having written them from non-null properties.
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val isSelf = parcel.readInt() != 0
            val participants: ArrayList<ParticipantModel>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                participants = ArrayList(count)
                while (count != 0) {
                    // ParticipantModel's CREATOR rebuilds each element and must consume exactly
                    // what ParticipantModel.writeToParcel wrote, or every field after the list is
                    // read out of step.
                    participants.add(ParticipantModel.CREATOR!!.createFromParcel(parcel) as ParticipantModel)
                    count--
                }
            } else {
                participants = null
            }
            // The flag is read in the condition before the value, matching the write order. A 0
            // flag yields null and reads nothing more.
            val unitId = if (parcel.readInt() != 0) parcel.readInt() else null
            val golfCourseId = if (parcel.readInt() != 0) parcel.readInt() else null
            val memberList: ArrayList<ServerUserObject>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                memberList = ArrayList(count)
                while (count != 0) {
                    memberList.add(ServerUserObject.CREATOR!!.createFromParcel(parcel) as ServerUserObject)
                    count--
                }
            } else {
                memberList = null
            }
            val dependantList: ArrayList<ServerUserObject>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                dependantList = ArrayList(count)
                while (count != 0) {
                    dependantList.add(ServerUserObject.CREATOR!!.createFromParcel(parcel) as ServerUserObject)
                    count--
                }
            } else {
                dependantList = null
            }
            return ValidateBookingModel(
                startDate!!,
                endDate!!,
                startTime!!,
                endTime!!,
                isSelf,
                participants,
                unitId,
                golfCourseId,
                memberList,
                dependantList
            )
        }

        override fun newArray(size: Int): Array<ValidateBookingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateBookingModel> =
            Creator()
    }
}
