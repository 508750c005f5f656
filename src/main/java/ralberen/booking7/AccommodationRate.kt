/*
 * Carries one facility rate, filled from JSON by Gson through the SerializedName alias c, and
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order and the same int or double read per field. CREATOR is how Android
 * rebuilds an instance, and the second-name getters only read the stored fields.
 */
package ralberen.booking7

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

/**
 * One occupancy type of a facility with its rate for the chosen dates (the fee structure list of
 * getFacilityFeeStructure). maxRooms is what is still free for those dates. The screens read some
 * values under second names (maxUnits, availableCount, maxGuestsPerUnit, extraBeds, discount,
 * tax1/tax1Percent, tax2/tax2Percent, feeStructureId); those read the same fields.
 */
class AccommodationRate(
        @c("id") var id: Int? = null,
        @c("name") var name: String? = null,
        @c("basePrice") var basePrice: Double? = null,
        @c("baseGuests") var baseGuests: Int? = null,
        @c("maxExtraGuests") var maxExtraGuests: Int? = null,
        @c("extraGuestCharge") var extraGuestCharge: Int? = null,
        @c("availableUnits") var maxRooms: Int? = null,
        @c("discountPercent") var discountPercent: Double? = null,
        @c("tax1Percent") var taxPercent: Double? = null,
        @c("tax2Percent") var serviceChargePercent: Double? = null,
        @c("cutOffHours") var cutOffHours: Double? = null,
        @c("isRefundable") var refundable: Boolean? = null
) : Parcelable {

    /**
     * Getter-only: each second name reads the current value of its var, so writes must go through
     * the primary property; maxUnits and availableCount, for example, both return maxRooms.
     */
    val feeStructureId get() = id
    val maxUnits get() = maxRooms
    val availableCount get() = maxRooms
    val maxGuestsPerUnit get() = baseGuests
    val extraBeds get() = maxExtraGuests
    val discount get() = discountPercent
    val tax1 get() = taxPercent
    val tax1Percent get() = taxPercent
    val tax2 get() = serviceChargePercent
    val tax2Percent get() = serviceChargePercent

    // Reads in the order writeToParcel writes; each nullable value carries a presence int.
    constructor(source: Parcel) : this(
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readString(),
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readInt() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readDouble() else null },
            source.readInt().run { if (this != 0) source.readInt() != 0 else null }
    )

    /**
     * 0 means nothing such as a file descriptor is written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A nullable number is written as a presence int and then the value, or as 0 alone:
        // basePrice 1200.0 writes 1 and 1200.0, while a null baseGuests writes just 0.
        fun int(v: Int?) = if (v != null) { writeInt(1); writeInt(v) } else writeInt(0)
        fun double(v: Double?) = if (v != null) { writeInt(1); writeDouble(v) } else writeInt(0)
        int(id)
        // No presence flag for name, since Parcel.writeString records null itself.
        writeString(name)
        double(basePrice)
        int(baseGuests)
        int(maxExtraGuests)
        int(extraGuestCharge)
        int(maxRooms)
        double(discountPercent)
        double(taxPercent)
        double(serviceChargePercent)
        double(cutOffHours)
        // The Boolean goes as an Int: true as 1, false as 0, and null as the bare 0 flag; the
        // reader turns any non-zero value back into true.
        int(refundable?.let { if (it) 1 else 0 })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccommodationRate> = object : Parcelable.Creator<AccommodationRate> {
            override fun createFromParcel(source: Parcel): AccommodationRate = AccommodationRate(source)
            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<AccommodationRate?> = arrayOfNulls(size)
        }
    }
}
