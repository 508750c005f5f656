/*
 * Holds one event booking: purchase counts per attendee kind, the guest, staff, dependent and
 * member lists, notes, a token and a location. Gson sends these under the serialized names given.
 * The three amount fields are marked @Transient, so Gson leaves them out, but they still travel
 * through the Parcel. writeToParcel writes the fields in a fixed order, and BookingEventCreator
 * reads them back in exactly that order, so any change must be made on both sides. Nullable values
 * carry a 1/0 presence flag. Lists are written as an optional flag, then a size, then their items.
 */
package ralberen.booking6

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.ServerUserObject

data class BookingEvent(
    @Transient
    val netAmountPaid: Double = 0.0,
    @c("EventId")
    val eventId: Int = 0,
    @c("NonMemberAdultsPurchased")
    val nonMemberAdultsPurchased: Int = 0,
    @c("NonMemberChildrenPurchased")
    val nonMemberChildrenPurchased: Int = 0,
    @c("NonMemberVIPPurchased")
    val nonMemberVIPPurchased: Int = 0,
    @c("DependentPurchased")
    val dependentPurchased: Int = 0,
    @c("StaffPurchased")
    val staffPurchased: Int = 0,
    @c("MemberPurchased")
    val memberPurchased: Int? = 0,
    @Transient
    val totalTaxPaid: Double = 0.0,
    @Transient
    val baseAmountPaid: Double = 0.0,
    @c("Notes")
    val notes: String = "",
    @c("GuestList")
    val guestList: List<ServerNonMemberUserObject>? = emptyList(),
    @c("StaffList")
    val staffList: List<ServerUserObject> = emptyList(),
    @c("DependentList")
    val dependentList: List<ServerUserObject>? = emptyList(),
    @c("MemberList")
    val memberList: List<ServerUserObject>? = emptyList(),
    @c("Token")
    val token: String = "",
    @c("LocationId")
    val locationId: Int = 0
) : Parcelable {

    /**
     * Each write here matches a read at the same step in createFromParcel. Reordering either side
     * shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeDouble(netAmountPaid)
            writeInt(eventId)
            writeInt(nonMemberAdultsPurchased)
            writeInt(nonMemberChildrenPurchased)
            writeInt(nonMemberVIPPurchased)
            writeInt(dependentPurchased)
            writeInt(staffPurchased)
            // Nullable values are prefixed with 1 when present and written as a single 0 when absent
            if (memberPurchased != null) {
                writeInt(1)
                writeInt(memberPurchased)
            } else {
                writeInt(0)
            }
            writeDouble(totalTaxPaid)
            writeDouble(baseAmountPaid)
            writeString(notes)

            // For two guests the layout is 1, 2, then each guest's own fields. An empty list
            // writes 1, 0, and a null list writes a single 0.
            guestList?.let { guests ->
                writeInt(1)
                writeInt(guests.size)
                // Guests are written field by field with no class name. Because of that, the
                // reader must call ServerNonMemberUserObject.CREATOR directly instead of
                // readParcelable.
                guests.iterator().forEach { guest ->
                    guest.writeToParcel(this, 0)
                }
            } ?: parcel.writeInt(0)
            // staffList is non-null, so no presence flag is written, only the size and then the
            // items.
            staffList.let { users ->
                parcel.writeInt(users.size)
                users.iterator().forEach { user ->
                    parcel.writeParcelable(user, flags)
                }
            }
            // Same flag, size and items pattern as the guest list. The items go through
            // writeParcelable, which also records their class.
            dependentList?.let { users ->
                parcel.writeInt(1)
                parcel.writeInt(users.size)
                users.iterator().forEach { user ->
                    parcel.writeParcelable(user, flags)
                }
            } ?: parcel.writeInt(0)
            // The member list uses the same layout as the dependent list.
            memberList?.let { users ->
                parcel.writeInt(1)
                parcel.writeInt(users.size)
                users.iterator().forEach { user ->
                    parcel.writeParcelable(user, flags)
                }
            } ?: parcel.writeInt(0)
            // token and locationId are written last. The reader takes them inside the constructor
            // call, after all the lists.
            writeString(token)
            writeInt(locationId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = BookingEventCreator()
    }

    class BookingEventCreator : Parcelable.Creator<BookingEvent> {
        override fun createFromParcel(parcel: Parcel): BookingEvent {
            return parcel.run {
                val netAmountPaid = readDouble()
                val eventId = readInt()
                val nonMemberAdultsPurchased = readInt()
                val nonMemberChildrenPurchased = readInt()
                val nonMemberVIPPurchased = readInt()
                val dependentPurchased = readInt()
                val staffPurchased = readInt()
                // A flag of 0 gives null. Any other value means the next int is the count.
                val memberPurchased = if (readInt() != 0) readInt() else null
                val totalTaxPaid = readDouble()
                val baseAmountPaid = readDouble()
                // notes was written from a non-null String, so the !! expects a value at this
                // position.
                val notes = readString()!!
                // Mirrors the guest write: a flag, then a count, then each guest read through its
                // own creator.
                val guestList: MutableList<ServerNonMemberUserObject>? = if (readInt() != 0) {
                    val guestList = mutableListOf<ServerNonMemberUserObject>()
                    repeat(readInt()) {
                        guestList.add(ServerNonMemberUserObject.CREATOR.createFromParcel(parcel))
                    }
                    guestList
                } else {
                    null
                }

                // No presence flag is read here, matching the flagless staffList write.
                val staffList = mutableListOf<ServerUserObject>()
                repeat(readInt()) {
                    // BookingEvent's class loader resolves the class name that writeParcelable
                    // stored with each item.
                    staffList.add(readParcelable<ServerUserObject>(BookingEvent::class.java.classLoader)!!)
                }
                val dependentList: MutableList<ServerUserObject>? = if (readInt() != 0) {
                    val dependentList = mutableListOf<ServerUserObject>()
                    repeat(readInt()) {
                        dependentList.add(readParcelable<ServerUserObject>(BookingEvent::class.java.classLoader)!!)
                    }
                    dependentList
                } else {
                    null
                }
                val memberList: MutableList<ServerUserObject>? = if (readInt() != 0) {
                    val memberList = mutableListOf<ServerUserObject>()
                    repeat(readInt()) {
                        memberList.add(readParcelable<ServerUserObject>(BookingEvent::class.java.classLoader)!!)
                    }
                    memberList
                } else {
                    null
                }

                // Arguments follow the constructor's parameter order. The final readString and
                // readInt run left to right after the lists, matching the write order for token
                // and locationId.
                BookingEvent(netAmountPaid, eventId, nonMemberAdultsPurchased, nonMemberChildrenPurchased, nonMemberVIPPurchased,
                    dependentPurchased, staffPurchased, memberPurchased, totalTaxPaid, baseAmountPaid, notes,
                    guestList, staffList, dependentList,
                    memberList, readString()!!, readInt())
            }
        }

        /**
         * Gives the Parcelable machinery an empty typed array of the requested size.
         */
        override fun newArray(size: Int): Array<BookingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
