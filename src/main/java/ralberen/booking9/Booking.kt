/*
 * Holds one booking request as a model that Gson maps to and from the JSON keys in
 * @SerializedName, and that Android can hand between components as a Parcelable. Fields marked
 * @Transient are left out of Gson's JSON but are still written to the Parcel. Because of that,
 * writeToParcel and BookingCreator.createFromParcel must stay in lockstep: every value is read
 * back in the exact order it was written, with the same presence flags and counts. equals,
 * hashCode and toString cover every constructor field, transient ones included, so two bookings
 * are equal only when their display and price data match too.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ralberen.model.Guest

/**
 * Only feeStructureId, totalGuestCount and selectedDependants have no default, so every Kotlin
 * caller must supply them. When JSON is read, the DependentPurchased field also accepts the key
 * dependantPurchased. When JSON is written, it always uses DependentPurchased.
 */
class Booking(@SerializedName("LocationId") var locationId: Int = -1,@SerializedName("GolfCourseId") var golfCourseId: Int? = null,@SerializedName("UnitId") var unitId: Int? = null,@SerializedName("TypeId") var typeId: Int = -1,@SerializedName("FeestructureId") var feeStructureId: Int, @SerializedName("Token") var token: String? = "",@SerializedName("NumberOfUnitBooked") var unitsCount: Int? = 1,@SerializedName("GuestList") var guestList: ArrayList<GuestUserObject>? = ArrayList(),@SerializedName("MemberList") var memberList: ArrayList<ServerUserObject>? = ArrayList(),@SerializedName("DependentList") var dependantList: ArrayList<ServerUserObject>? = ArrayList(),@SerializedName("Notes") var notes: String? = "",@SerializedName("NumberOfAddonsPurchased") var addOnsPurchased: Int = 0,@SerializedName("AddonsList") var addOnsList: ArrayList<GolfAddOnObject> = ArrayList(),@SerializedName("NonMemberAdultsPurchased") var adultsPurchased: Int = 0,@SerializedName("MemberPurchased") var memberPurchased: Int = 0,
                   @SerializedName(value = "DependentPurchased", alternate = ["dependantPurchased"]) var dependantsPurchased: Int = 0,

                   @SerializedName("isSelf")
        val isSelf: Boolean = false,
                   @Transient
        var activityName: String = "",
                   @Transient var resourceName: String = "",
                   @Transient var discountAmount: Double = 0.0,
                   @Transient var tax1Amount: Double = 0.0,
                   @Transient var tax2Amount: Double = 0.0,
                   @Transient var schedule: ScheduleObject? = null,
                   @Transient var totalAmount: Double? = 0.0,
                   @Transient var baseAmountPaid: Double? = 0.0,
                   @Transient val validateBookingModel: ValidateBookingModel? = null,
                   @Transient val totalGuestCount: Int,
                   @Transient  val feeStructures: List<FeeStructure>? = null, @Transient val selectedDependants: List<Guest>?
): Parcelable {
    // Nullable values are written behind a 1/0 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // locationId, typeId and feeStructureId are non-null ints, so they are written bare with
        // no flag, and the reader takes them as plain readInt calls.
        parcel.writeInt(locationId)
        // For example, golfCourseId 7 is written as 1 then 7, while null writes only 0. The reader
        // checks that first int before deciding whether a second one follows.
        golfCourseId?.let {
            parcel.writeInt(1)
            parcel.writeInt(golfCourseId!!)
        } ?: run { parcel.writeInt(0) }
        unitId?.let {
            parcel.writeInt(1)
            parcel.writeInt(unitId!!)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(typeId)
        parcel.writeInt(feeStructureId)
        // writeString records null on its own, so token, notes, activityName and resourceName need
        // no presence flag.
        parcel.writeString(token)
        unitsCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(unitsCount!!)
        } ?: run {
            parcel.writeInt(0)
        }

        // Lists carry a presence flag, then their size, then each element written inline by its
        // own writeToParcel. A null list writes only 0, while an empty list writes 1 then 0, so
        // null and empty stay distinct after the round trip. Elements are written without their
        // class name, so the reader must use the matching concrete CREATOR.
        guestList?.let {
            parcel.writeInt(1)
            parcel.writeInt(guestList!!.size)

            for (item in guestList!!) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        memberList?.let {
            parcel.writeInt(1)
            parcel.writeInt(memberList!!.size)

            for (item in memberList!!) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        dependantList?.let {
            parcel.writeInt(1)
            parcel.writeInt(dependantList!!.size)

            for (item in dependantList!!) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(notes)
        parcel.writeInt(addOnsPurchased)
        // addOnsList is non-null, so only its size precedes the elements and no presence flag is
        // written.
        parcel.writeInt(addOnsList.size)
        for (item in addOnsList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(adultsPurchased)
        parcel.writeInt(memberPurchased)
        parcel.writeInt(dependantsPurchased)
        // The Boolean travels as an int. The reader treats any non-zero value as true.
        parcel.writeInt(if (isSelf) 1 else 0)
        parcel.writeString(activityName)
        parcel.writeString(resourceName)
        parcel.writeDouble(discountAmount)
        parcel.writeDouble(tax1Amount)
        parcel.writeDouble(tax2Amount)
        // schedule and validateBookingModel are single objects, so a 1 flag is followed directly
        // by the object's own fields with no size.
        schedule?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        totalAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        baseAmountPaid?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        validateBookingModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(totalGuestCount)
        feeStructures?.let {
            parcel.writeInt(1)
            parcel.writeInt(feeStructures.size)
            for (item in feeStructures) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run { parcel.writeInt(0) }
        // Unlike the other lists, each Guest goes through writeParcelable, which also records the
        // element's class so that readParcelable can locate its creator. The outer flags argument
        // is passed on here, while the other nested writes pass 0.
        selectedDependants?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in selectedDependants) {
                parcel.writeParcelable(item, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // Checks the fields in declaration order and returns false at the first mismatch. Lists are
    // compared with their own equals, so the result also depends on how the element types define
    // equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Booking) return false

        if (locationId != other.locationId) return false
        if (golfCourseId != other.golfCourseId) return false
        if (unitId != other.unitId) return false
        if (typeId != other.typeId) return false
        if (feeStructureId != other.feeStructureId) return false
        if (token != other.token) return false
        if (unitsCount != other.unitsCount) return false
        if (guestList != other.guestList) return false
        if (memberList != other.memberList) return false
        if (dependantList != other.dependantList) return false
        if (notes != other.notes) return false
        if (addOnsPurchased != other.addOnsPurchased) return false
        if (addOnsList != other.addOnsList) return false
        if (adultsPurchased != other.adultsPurchased) return false
        if (memberPurchased != other.memberPurchased) return false
        if (dependantsPurchased != other.dependantsPurchased) return false
        if (isSelf != other.isSelf) return false
        if (activityName != other.activityName) return false
        if (resourceName != other.resourceName) return false
        // compareTo is used for these non-null doubles instead of !=. Under it, NaN equals NaN and
        // 0.0 differs from -0.0, which matches the doubleToLongBits hashing of the same fields.
        if (discountAmount.compareTo(other.discountAmount) != 0) return false
        if (tax1Amount.compareTo(other.tax1Amount) != 0) return false
        if (tax2Amount.compareTo(other.tax2Amount) != 0) return false
        if (schedule != other.schedule) return false
        if (totalAmount != other.totalAmount) return false
        if (baseAmountPaid != other.baseAmountPaid) return false
        if (validateBookingModel != other.validateBookingModel) return false
        if (totalGuestCount != other.totalGuestCount) return false
        if (feeStructures != other.feeStructures) return false
        if (selectedDependants != other.selectedDependants) return false
        return true
    }

    // Folds the same fields that equals checks, multiplying by 31 at each step, and a null field
    // adds 0. For example, locationId 5 with golfCourseId null gives 5 * 31 + 0 = 155 after the
    // second step. Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = locationId
        result = 31 * result + (golfCourseId?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + typeId
        result = 31 * result + feeStructureId
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (unitsCount?.hashCode() ?: 0)
        result = 31 * result + (guestList?.hashCode() ?: 0)
        result = 31 * result + (memberList?.hashCode() ?: 0)
        result = 31 * result + (dependantList?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + addOnsPurchased
        result = 31 * result + addOnsList.hashCode()
        result = 31 * result + adultsPurchased
        result = 31 * result + memberPurchased
        result = 31 * result + dependantsPurchased
        result = 31 * result + (if (isSelf) 1 else 0)
        result = 31 * result + activityName.hashCode()
        result = 31 * result + resourceName.hashCode()
        // Each double's 64-bit pattern is folded to 32 bits by xoring its high half into its low
        // half. For 1.0 the bits 0x3FF0000000000000 fold to 0x3FF00000.
        val discountAmountChookbar = java.lang.Double.doubleToLongBits(this.discountAmount)
        result = 31 * result + (discountAmountChookbar xor (discountAmountChookbar ushr 32)).toInt()
        val tax1AmountChookbar = java.lang.Double.doubleToLongBits(this.tax1Amount)
        result = 31 * result + (tax1AmountChookbar xor (tax1AmountChookbar ushr 32)).toInt()
        val tax2AmountChookbar = java.lang.Double.doubleToLongBits(this.tax2Amount)
        result = 31 * result + (tax2AmountChookbar xor (tax2AmountChookbar ushr 32)).toInt()
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (baseAmountPaid?.hashCode() ?: 0)
        result = 31 * result + (validateBookingModel?.hashCode() ?: 0)
        result = 31 * result + totalGuestCount
        result = 31 * result + (feeStructures?.hashCode() ?: 0)
        result = 31 * result + (selectedDependants?.hashCode() ?: 0)
        return result
    }

    // The text starts with BookingObject rather than the class name, and it prints the token and
    // notes values as they are.
    override fun toString(): String {
        return "BookingObject(locationId=$locationId, golfCourseId=$golfCourseId, unitId=$unitId, typeId=$typeId, feeStructureId=$feeStructureId, token=$token, unitsCount=$unitsCount, guestList=$guestList, memberList=$memberList, dependantList=$dependantList, notes=$notes, addOnsPurchased=$addOnsPurchased, addOnsList=$addOnsList, adultsPurchased=$adultsPurchased, memberPurchased=$memberPurchased, dependantsPurchased=$dependantsPurchased, isSelf=$isSelf, activityName=$activityName, resourceName=$resourceName, discountAmount=$discountAmount, tax1Amount=$tax1Amount, tax2Amount=$tax2Amount, schedule=$schedule, totalAmount=$totalAmount, baseAmountPaid=$baseAmountPaid, validateBookingModel=$validateBookingModel, totalGuestCount=$totalGuestCount, feeStructures=$feeStructures, selectedDependants=$selectedDependants)"
    }

    // Returning 0 tells the framework that the parcel carries no special contents such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Booking> = BookingCreator()
    }

    class BookingCreator: Parcelable.Creator<Booking> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it. Any field added to the
         * class must be written and read at the same position, or every later read lands on the
         * wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Booking {

            val locationId = parcel.readInt()

            // A zero flag means the writer stored nothing more for this field, so no second int is
            // consumed.
            val golfCourseId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            val unitId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            val typeId = parcel.readInt()
            val feeStructureId = parcel.readInt()
            val token = parcel.readString()
            val unitsCount = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val hasGuestList = parcel.readInt()
            val guestList = if (hasGuestList != 0) {
                val listSize = parcel.readInt()!!
                val tempGuestList = ArrayList<GuestUserObject>(listSize)
                // listSize downTo 1 runs once per element, and the counter itself is not used. For
                // 3 it visits 3, 2 and 1, reading three GuestUserObjects in the order they were
                // written. For 0 it reads none.
                for (i in listSize downTo 1) {
                    tempGuestList.add(GuestUserObject.CREATOR!!.createFromParcel(parcel)!!)
                }
                tempGuestList
            } else {
                null
            }

            // The member and dependant lists follow the same flag, size and elements layout as the
            // guest list, using the ServerUserObject creator.
            val hasMemberedList = parcel.readInt()!!
            val memberList = if (hasMemberedList != 0) {
                val listSize = parcel.readInt()!!
                val tempMemberList = ArrayList<ServerUserObject>(listSize)
                for (i in listSize downTo 1) {
                    tempMemberList.add(ServerUserObject.CREATOR!!.createFromParcel(parcel)!!)
                }
                tempMemberList
            } else {
                null
            }

            val hasDependantList = parcel.readInt()!!
            val dependantList = if (hasDependantList != 0) {
                val listSize = parcel.readInt()!!
                val tempDependantList = ArrayList<ServerUserObject>(listSize)
                for (i in listSize downTo 1) {
                    tempDependantList.add(ServerUserObject.CREATOR!!.createFromParcel(parcel)!!)
                }
                tempDependantList
            } else {
                null
            }

            val notes = parcel.readString()
            val addOnsPurchased = parcel.readInt()!!

            // No presence flag is read here, matching the writer, which puts the add-on count
            // first.
            val addOnsCount = parcel.readInt()
            val addOnsList = ArrayList<GolfAddOnObject>(addOnsCount).apply {
                for (i in addOnsCount downTo 1) {
                    add(GolfAddOnObject.CREATOR!!.createFromParcel(parcel)!!)
                }
            }

            val adultsPurchased = parcel.readInt()!!
            val memberPurchased = parcel.readInt()!!
            val dependantsPurchased = parcel.readInt()!!
            // Mirrors the writer's 1 or 0 encoding, so any non-zero value becomes true.
            val isSelf = parcel.readInt()!! != 0
            val activityName = parcel.readString()
            val resourceName = parcel.readString()
            val discountAmount = parcel.readDouble()!!
            val tax1Amount = parcel.readDouble()!!
            val tax2Amount = parcel.readDouble()!!

            val hasSchedule = parcel.readInt()
            // When the flag is set, the next bytes are read as the ScheduleObject's own fields.
            // The flag must therefore be consumed before the object is read.
            val schedule = if (hasSchedule != 0) {
                ScheduleObject.CREATOR!!.createFromParcel(parcel)
            } else {
                null
            }
            // totalAmount and baseAmountPaid come back as boxed doubles, or null when their flag
            // is 0.
            val totalAmount = if (parcel.readInt()!!  != 0) {
                parcel.readDouble()
            } else {
                null
            }
            val baseAmountPaid = if (parcel.readInt()!! != 0) {
                parcel.readDouble()
            } else {
                null
            }

            val hasValidateBookingModel = parcel.readInt()
            val validateBookingModel = if (hasValidateBookingModel != 0) {
                ValidateBookingModel.CREATOR!!.createFromParcel(parcel)
            } else {
                null
            }

            // totalGuestCount was written bare between validateBookingModel and the fee
            // structures, so it is read bare at this exact point.
            val totalGuestCount = parcel.readInt()!!
            val hasFeeStructures = parcel.readInt()!!
            val feeStructures = if (hasFeeStructures != 0) {
                val size = parcel.readInt()!!
                val structures = ArrayList<FeeStructure>(size)

                for (i in size downTo 1) {
                    structures.add(FeeStructure.CREATOR!!.createFromParcel(parcel)!!)
                }
                structures
            } else {
                null
            }
            val hasSelectedDependants = parcel.readInt()!!
            val selectedDependants = if (hasSelectedDependants != 0) {
                val listSize = parcel.readInt()!!
                val tempDependantList = ArrayList<Guest>(listSize)
                for (i in listSize downTo 1) {
                    // The class name stored by writeParcelable is resolved with Booking's class
                    // loader, which must be able to see Guest.
                    val guest = parcel.readParcelable<Guest>(Booking::class.java.classLoader)
                    tempDependantList.add(guest)
                }
                tempDependantList
            } else {
                null
            }

            // The arguments are positional, so their order must match the constructor's parameter
            // list exactly.
            return Booking(locationId, golfCourseId, unitId, typeId, feeStructureId, token,
                    unitsCount, guestList, memberList, dependantList, notes, addOnsPurchased,
                    addOnsList, adultsPurchased, memberPurchased, dependantsPurchased,
                    isSelf, activityName, resourceName, discountAmount, tax1Amount, tax2Amount, schedule,
                    totalAmount, baseAmountPaid, validateBookingModel, totalGuestCount,
                    feeStructures, selectedDependants)
        }

        /**
         * The framework uses this to size an array that it then fills. Each slot starts as null.
         */
        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls<Booking>(size)
        }
    }
}
