/*
 * Describes a facility, its two daily time slots, its contact details and its fee-structure link,
 * with serialized names mapping each property to a JSON key for Gson. The same fields also go
 * through Parcelable, both when a facility is parcelled alone and when it is nested in
 * BookingObject's parcel. The Parcel constructor reads values in exactly the order writeToParcel
 * writes them, using a 1/0 presence flag before nullable numbers and the Boolean, while Strings
 * and Dates carry null on their own. equals and hashCode cover all 15 properties.
 */
package ralberen.booking7

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName as c

/**
 * facilityFeeStructureId is the only non-null property and is parcelled without a flag. Every
 * other property may be null, and each is parcelled either behind a presence flag or through the
 * null-aware writeString and writeSerializable.
 */
class FacilityName(
        @c("id")
        var id: Int?,

        @c("name")
        var name: String?,

        @c("description")
        var description: String?,

        @c("weeklyOff")
        var weeklyOff: String?,

        @c("dailyStartTime1")
        var morningSlotStartTime: Date?,

        @c("dailyEndTime1")
        var morningSlotEndTime: Date?,

        @c("dailyStartTime2")
        var eveningSlotStartTime: Date?,

        @c("dailyEndTime2")
        var eveningSlotEndTime: Date?,

        @c("contactPersonMobileNumber")
        var contactPersonMobile: String?,

        @c("contactPersonName")
        var contactPerson: String?,

        @c("contactPersonEmailId")
        var contactPersonEmail: String?,

        @c("isGalleryAvailable")
        var isGalleryAvailable: Boolean?,

        @c("menuFilePath")
        var menuFilePath: String?,

        @c("facilityFeeStructureId")
        var facilityFeeStructureId: Int,

        @c("maxPersonAllowedPerUnit")
        var maxPersonAllowedPerUnit: Int?) : Parcelable {
    /**
     * Reads back in writeToParcel's order. isGalleryAvailable takes two Ints, a flag and then a
     * value: 1,0 gives false, 1,1 gives true, and a lone 0 gives null, after which the next read
     * goes to menuFilePath.
     */
    constructor(source: Parcel) : this(
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().run { if (this != 0) source.readInt() != 0 else null },
            source.readString(),
            source.readInt(),
            source.readInt().run { if (this != 0) source.readInt() else null }
    )

    override fun describeContents() = 0

    /**
     * Any change to the order or set of writes here must be mirrored in the Parcel constructor,
     * and in BookingObject's reader, which calls this class's CREATOR mid-stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        if (id != null) {
            writeInt(1)
            writeInt(id!!)
        } else {
            writeInt(0)
        }
        writeString(name)
        writeString(description)
        writeString(weeklyOff)
        writeSerializable(morningSlotStartTime)
        writeSerializable(morningSlotEndTime)
        writeSerializable(eveningSlotStartTime)
        writeSerializable(eveningSlotEndTime)
        writeString(contactPersonMobile)
        writeString(contactPerson)
        writeString(contactPersonEmail)
        // The Boolean is stored as Int 1 or 0 after the presence flag, matching the != 0 test in
        // the constructor.
        if (isGalleryAvailable != null) {
            writeInt(1)
            writeInt(if (isGalleryAvailable!!) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(menuFilePath)
        // Written bare because it cannot be null; the constructor reads it back with a plain
        // readInt.
        writeInt(facilityFeeStructureId)
        if (maxPersonAllowedPerUnit != null) {
            writeInt(1)
            writeInt(maxPersonAllowedPerUnit!!)
        } else {
            writeInt(0)
        }
    }

    override fun toString(): String {
        return "FacilityName(id=$id, name=$name, description=$description, weeklyOff=$weeklyOff," +
                " morningSlotStartTime=$morningSlotStartTime, morningSlotEndTime=$morningSlotEndTime," +
                " eveningSlotStartTime=$eveningSlotStartTime, eveningSlotEndTime=$eveningSlotEndTime," +
                " contactPersonMobile=$contactPersonMobile, contactPerson=$contactPerson," +
                " contactPersonEmail=$contactPersonEmail, isGalleryAvailable=$isGalleryAvailable, " +
                "menuFilePath=$menuFilePath, facilityFeeStructureId=$facilityFeeStructureId, maxPersonAllowedPerUnit=$maxPersonAllowedPerUnit)"
    }

    /**
     * Compares all 15 properties with ==. The Date slots count as equal when both hold the same
     * millisecond time or are both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FacilityName && id == other.id &&
                name == other.name &&
                description == other.description &&
                weeklyOff == other.weeklyOff &&
                morningSlotStartTime == other.morningSlotStartTime &&
                morningSlotEndTime == other.morningSlotEndTime &&
                eveningSlotStartTime == other.eveningSlotStartTime &&
                eveningSlotEndTime == other.eveningSlotEndTime &&
                contactPersonMobile == other.contactPersonMobile &&
                contactPerson == other.contactPerson &&
                contactPersonEmail == other.contactPersonEmail &&
                isGalleryAvailable == other.isGalleryAvailable &&
                menuFilePath == other.menuFilePath &&
                facilityFeeStructureId == other.facilityFeeStructureId &&
                maxPersonAllowedPerUnit == other.maxPersonAllowedPerUnit
    }

    /**
     * Folds each property with the multiply-by-31 step and maps null to 0, over the same
     * properties equals compares.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (weeklyOff?.hashCode() ?: 0)
        result = 31 * result + (morningSlotStartTime?.hashCode() ?: 0)
        result = 31 * result + (morningSlotEndTime?.hashCode() ?: 0)
        result = 31 * result + (eveningSlotStartTime?.hashCode() ?: 0)
        result = 31 * result + (eveningSlotEndTime?.hashCode() ?: 0)
        result = 31 * result + (contactPersonMobile?.hashCode() ?: 0)
        result = 31 * result + (contactPerson?.hashCode() ?: 0)
        result = 31 * result + (contactPersonEmail?.hashCode() ?: 0)
        result = 31 * result + (isGalleryAvailable?.hashCode() ?: 0)
        result = 31 * result + (menuFilePath?.hashCode() ?: 0)
        result = 31 * result + facilityFeeStructureId
        result = 31 * result + (maxPersonAllowedPerUnit?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityName> = object : Parcelable.Creator<FacilityName> {
            override fun createFromParcel(source: Parcel): FacilityName = FacilityName(source)
            override fun newArray(size: Int): Array<FacilityName?> = arrayOfNulls(size)
        }
    }
}
