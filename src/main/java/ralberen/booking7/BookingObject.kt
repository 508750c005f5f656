/*
 * Holds one booking's selection, amounts and attendee lists, and moves that data two ways. Gson
 * writes only the fields that carry serialized names, while the Parcelable methods copy every
 * field so the whole object can be placed in a Parcel. writeToParcel and the Parcel constructor
 * must stay in lockstep, because a Parcel carries no field names and each value is read back
 * purely by its position. Nullable values travel as a 1/0 presence flag, followed by the value
 * when it is present, and non-null Ints and Strings are written directly. equals and hashCode both
 * cover all 25 properties.
 */
package ralberen.booking7

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName as c

class BookingObject(
        @Transient var facility: ralberen.booking7.FacilityName? = null,
        @Transient var feeStructure: ralberen.booking7.AccommodationRate? = null,
        @Transient var startDate: Date? = null,
        @Transient var endDate: Date? = null,
        @c("NumberOfUnitBooked") var unitCount: Int? = 0,
        @Transient var guestCount: Int? = 0,
        @Transient var baseAmount: Double? = 0.0,
        @Transient var discount: Double? = 0.0,
        @Transient var tax1Amount: Double? = 0.0,
        @Transient var tax2Amount: Double? = 0.0,
        @Transient var totalAmount: Double? = 0.0,
        @c("FeeStructureId") var feeStructureId: Int? = feeStructure?.feeStructureId,
        @c("Notes") var notes: String? = "",
        @c("Token") var token: String? = "",
        @c("NumberOfAddonsPurchased") var extraBedsCount: Int? = 0,
        @c("GuestList") var guestList: List<ralberen.booking7.GuestUser>? = emptyList(),
        @c("DependentList") var dependentList: List<ralberen.booking7.ServerUser>? = emptyList(),
        @c("MemberList") var memberList: List<ralberen.booking7.ServerUser>? = emptyList(),
        @c("NonMemberAdultsPurchased") var nonMemberCount: Int = 0,
        @c("DependentPurchased") var dependentCount: Int = 0,
        @c("MemberPurchased") var memberCount: Int = 0,
        @c("StartDateTime") var serverStartDate: String? = null,
        @c("EndDateTime") var serverEndDate: String? = null,
        @c("TypeId") var typeId: Int = -1,
        @c("LocationId") var locationId: Int = -1
) : Parcelable {
    // Rebuilds a booking by reading values in the exact order writeToParcel emits them, passing
    // all 25 arguments by position so no default, including feeStructureId's, applies. For
    // example, the Ints 1 then 3 give unitCount = 3, while a lone 0 gives null and the next read
    // moves on to guestCount. Each list reads a flag, a size, then that many elements through the
    // element type's CREATOR, so an empty list comes back empty and a null list comes back null.
    constructor(source: Parcel) : this(
            source.readInt().run { if (this != 0) ralberen.booking7.FacilityName.CREATOR.createFromParcel(source) else null },
            source.readInt().run { if (this != 0) ralberen.booking7.AccommodationRate.CREATOR.createFromParcel(source) else null },
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readString(),
            source.readString(),
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().let { if (it != 0) source.readInt().let { size -> ArrayList<ralberen.booking7.GuestUser>(size).apply { repeat(size) { add(ralberen.booking7.GuestUser.CREATOR.createFromParcel(source)) } } } else null },
            source.readInt().let { if (it != 0) source.readInt().let { size -> ArrayList<ralberen.booking7.ServerUser>(size).apply { repeat(size) { add(ralberen.booking7.ServerUser.CREATOR.createFromParcel(source)) } } } else null },
            source.readInt().let { if (it != 0) source.readInt().let { size -> ArrayList<ralberen.booking7.ServerUser>(size).apply { repeat(size) { add(ralberen.booking7.ServerUser.CREATOR.createFromParcel(source)) } } } else null },
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt()
    )

    // Returns 0 because no field holds a file descriptor or other special object.
    override fun describeContents() = 0

    // Writes the fields in the order the Parcel constructor reads them. Adding, removing or
    // reordering a field here without the same change there shifts every later read onto the wrong
    // bytes. The flags argument is not forwarded, and nested objects receive 0.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null facility writes only the 0 flag, which tells the reader to skip createFromParcel
        // for it.
        if (facility != null) {
            writeInt(1)
            facility?.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (feeStructure != null) {
            writeInt(1)
            feeStructure?.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        // writeSerializable accepts null, and the reader's cast to Date? restores it as null, so
        // the dates need no flag.
        writeSerializable(startDate)
        writeSerializable(endDate)
        // unitCount is a mutable property, so Kotlin will not smart-cast it after the null check,
        // and !! unwraps it inside the checked branch.
        if (unitCount != null) {
            writeInt(1)
            writeInt(unitCount!!)
        } else {
            writeInt(0)
        }
        if (guestCount != null) {
            writeInt(1)
            writeInt(guestCount!!)
        } else {
            writeInt(0)
        }
        if (baseAmount != null) {
            writeInt(1)
            writeDouble(baseAmount!!)
        } else {
            writeInt(0)
        }
        if (discount != null) {
            writeInt(1)
            writeDouble(discount!!)
        } else {
            writeInt(0)
        }
        if (tax1Amount != null) {
            writeInt(1)
            writeDouble(tax1Amount!!)
        } else {
            writeInt(0)
        }
        if (tax2Amount != null) {
            writeInt(1)
            writeDouble(tax2Amount!!)
        } else {
            writeInt(0)
        }
        if (totalAmount != null) {
            writeInt(1)
            writeDouble(totalAmount!!)
        } else {
            writeInt(0)
        }
        // This value was set by the constructor argument or its default; a booking built with
        // neither feeStructure nor an explicit id writes the 0 flag here.
        if (feeStructureId != null) {
            writeInt(1)
            writeInt(feeStructureId!!)
        } else {
            writeInt(0)
        }
        // writeString carries null itself, so notes and token need no flag and read back as either
        // null or the same text.
        writeString(notes)
        writeString(token)
        if (extraBedsCount != null) {
            writeInt(1)
            writeInt(extraBedsCount!!)
        } else {
            writeInt(0)
        }
        // A list is written as flag 1, its size, then each element through its own writeToParcel;
        // a two-guest list yields 1, 2, guest, guest.
        if (guestList != null) {
            writeInt(1)
            writeInt(guestList!!.size)
            guestList?.forEach { it.writeToParcel(this, 0) }
        } else {
            writeInt(0)
        }
        if (dependentList != null) {
            writeInt(1)
            writeInt(dependentList!!.size)
            dependentList?.forEach { it.writeToParcel(this, 0) }
        } else {
            writeInt(0)
        }
        if (memberList != null) {
            writeInt(1)
            writeInt(memberList!!.size)
            memberList?.forEach { it.writeToParcel(this, 0) }
        } else {
            writeInt(0)
        }
        // These five Ints are non-null, so they are written bare and read back with a plain
        // readInt.
        writeInt(nonMemberCount)
        writeInt(dependentCount)
        writeInt(memberCount)
        writeString(serverStartDate)
        writeString(serverEndDate)
        writeInt(typeId)
        writeInt(locationId)
    }

    // Prints every property, including the transient ones, and labels facility and feeStructure as
    // facilityName and facilityFeeStructure.
    override fun toString(): String {
        return "BookingObject(facilityName=$facility, facilityFeeStructure=$feeStructure, startDate=$startDate," +
                " endDate=$endDate, unitCount=$unitCount, guestCount=$guestCount, baseAmount=$baseAmount," +
                " discount=$discount, tax1Amount=$tax1Amount, tax2Amount=$tax2Amount, totalAmount=$totalAmount," +
                " feeStructureId=$feeStructureId, notes=$notes, token=$token, extraBedsCount=$extraBedsCount," +
                " guestList=$guestList, dependentList=$dependentList, memberList=$memberList, nonMemberCount=$nonMemberCount," +
                " dependentCount=$dependentCount, memberCount=$memberCount, serverStartDate=$serverStartDate," +
                " serverEndDate=$serverEndDate, typeId=$typeId, locationId=$locationId)"
    }

    // Compares all 25 properties with ==. For the lists this means element-by-element equality,
    // and for the nullable numbers it means value equality, with null equal only to null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BookingObject && facility == other.facility &&
                feeStructure == other.feeStructure &&
                startDate == other.startDate &&
                endDate == other.endDate &&
                unitCount == other.unitCount &&
                guestCount == other.guestCount &&
                baseAmount == other.baseAmount &&
                discount == other.discount &&
                tax1Amount == other.tax1Amount &&
                tax2Amount == other.tax2Amount &&
                totalAmount == other.totalAmount &&
                feeStructureId == other.feeStructureId &&
                notes == other.notes &&
                token == other.token &&
                extraBedsCount == other.extraBedsCount &&
                guestList == other.guestList &&
                dependentList == other.dependentList &&
                memberList == other.memberList &&
                nonMemberCount == other.nonMemberCount &&
                dependentCount == other.dependentCount &&
                memberCount == other.memberCount &&
                serverStartDate == other.serverStartDate &&
                serverEndDate == other.serverEndDate &&
                typeId == other.typeId &&
                locationId == other.locationId
    }

    // Folds each property into the hash with the multiply-by-31 step and maps null to 0. It covers
    // the same properties as equals, so equal bookings hash alike.
    override fun hashCode(): Int {
        var result = facility?.hashCode() ?: 0
        result = 31 * result + (feeStructure?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (unitCount?.hashCode() ?: 0)
        result = 31 * result + (guestCount?.hashCode() ?: 0)
        result = 31 * result + (baseAmount?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (tax1Amount?.hashCode() ?: 0)
        result = 31 * result + (tax2Amount?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (feeStructureId?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (extraBedsCount?.hashCode() ?: 0)
        result = 31 * result + (guestList?.hashCode() ?: 0)
        result = 31 * result + (dependentList?.hashCode() ?: 0)
        result = 31 * result + (memberList?.hashCode() ?: 0)
        // Non-null Ints are added as their own value, which is what Int.hashCode() returns.
        result = 31 * result + nonMemberCount
        result = 31 * result + dependentCount
        result = 31 * result + memberCount
        result = 31 * result + (serverStartDate?.hashCode() ?: 0)
        result = 31 * result + (serverEndDate?.hashCode() ?: 0)
        result = 31 * result + typeId
        result = 31 * result + locationId
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingObject> = object : Parcelable.Creator<BookingObject> {
            override fun createFromParcel(source: Parcel): BookingObject = BookingObject(source)
            // Returns an array of nulls that Parcel fills when it reads an array of bookings.
            override fun newArray(size: Int): Array<BookingObject?> = arrayOfNulls(size)
        }
    }
}
