/*
 * Holds a booking summary for one event: per-category purchase counts and an optional member list
 * filled by Gson from the serialized names, plus name, location, date and attendee total that
 * carry no serialized name. writeToParcel and CREATOR.createFromParcel form one pair: every field
 * is written and read back in the same fixed order, so adding or moving a field means changing
 * both in step. The member list is framed by a presence flag and a count, so a null list comes
 * back null, while an empty list comes back as an empty ArrayList.
 */
package ralberen.eventdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.ServerUserObject
import java.util.ArrayList

data class EventBookingDetails(
    @field:c("EventId") var eventId: Int = 0,
    @field:c("NonMemberAdultsPurchased") var nonMemberAdultsPurchased : Int = 0,
    @field:c("NonMemberChildrenPurchased") var nonMemberChildrenPurchased : Int = 0,
    @field:c("NonMemberVIPPurchased") var nonMemberVIPPurchased : Int = 0,
    @field:c("DependentPurchased") var dependentPurchased : Int = 0,
    @field:c("StaffPurchased") var staffPurchased : Int = 0,
    @field:c("MemberPurchased") var memberPurchased : Int = 0,
    @field:c("MemberList") var memberList : List<ServerUserObject>? = emptyList(),
    var eventName : String? = null,
    var eventLocation : String? = null,
    var eventDate : String? = null,
    var totalAttendees: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeInt(nonMemberAdultsPurchased)
        parcel.writeInt(nonMemberChildrenPurchased)
        parcel.writeInt(nonMemberVIPPurchased)
        parcel.writeInt(dependentPurchased)
        parcel.writeInt(staffPurchased)
        parcel.writeInt(memberPurchased)
        // Presence flag, then the size, then each member as a parcelable
        memberList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (member in it) {
                parcel.writeParcelable(member, flags)
            }
        } ?: parcel.writeInt(0)
        // The strings follow the list, so the reader must consume exactly the counted members
        // before it reaches eventName.
        parcel.writeString(eventName)
        parcel.writeString(eventLocation)
        parcel.writeString(eventDate)
        parcel.writeInt(totalAttendees)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventBookingDetails> =
            object : Parcelable.Creator<EventBookingDetails> {
                override fun createFromParcel(parcel: Parcel): EventBookingDetails {
                    // Arguments are read in constructor position order, which is the write order,
                    // so the seven leading ints map to eventId through memberPurchased.
                    return EventBookingDetails(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() != 0) {
                            var size = parcel.readInt()
                            val list = ArrayList<ServerUserObject>(size)
                            // Counts down from the written size: a size of 2 reads two members,
                            // and a size of 0 reads none and yields an empty list.
                            while (size != 0) {
                                // This class's loader is passed so the parcel can resolve the
                                // ServerUserObject class when rebuilding each member.
                                list.add(parcel.readParcelable<ServerUserObject>(EventBookingDetails::class.java.classLoader) as ServerUserObject)
                                size--
                            }
                            list
                        } else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<EventBookingDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
