/*
 * Holds one cause record that Gson fills from JSON under the keys in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one fixed layout in this order: id, name, description, minAmount,
 * amountRequiresPan. equals and hashCode both cover all five fields, so two causes with the same
 * data are treated as equal.
 */
package ralberen.donation3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are set by the annotations, not by the Kotlin names, so renaming minAmount does
 * not change the key "minimumPayableAmount" that it reads.
 */
class CauseObject(
    @field:SerializedName("id")
    var id: Int?,

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("description")
    private var description: String?,

    @field:SerializedName("minimumPayableAmount")
    var minAmount: Double?,

    @field:SerializedName("minimumAmountForPanCard")
    var amountRequiresPan: Double?
) : Parcelable {

    /** The names the Donate screen reads: the cause's name and the amount from which a PAN is due. */
    val title get() = name
    /**
     * This is a getter, so it reads amountRequiresPan again on each access and reflects any later
     * change to that field.
     */
    val panThreshold get() = amountRequiresPan

    /**
     * Any field added here must go in at the same position in createFromParcel, or every value
     * after it is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when a value follows, 0 for null
        if (id != null) {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast, even though the null
            // check is just above.
            parcel.writeInt(id!!)
        } else parcel.writeInt(0)
        // Strings need no flag because writeString accepts null and readString returns it as null.
        parcel.writeString(name)
        parcel.writeString(description)
        if (minAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(minAmount!!)
        } else parcel.writeInt(0)
        if (amountRequiresPan != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amountRequiresPan!!)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CauseObject) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (minAmount != other.minAmount) return false
        return amountRequiresPan == other.amountRequiresPan
    }

    /**
     * Each field's hash is folded in with a factor of 31, and a null field counts as 0, so objects
     * that are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (minAmount?.hashCode() ?: 0)
        result = 31 * result + (amountRequiresPan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CauseObject(id=$id, name=$name, description=$description, minAmount=$minAmount, amountRequiresPan=$amountRequiresPan)"
    }

    companion object CREATOR : Parcelable.Creator<CauseObject> {
        /**
         * Each readInt flag is taken before its value, so a cause with id 7 and a null minAmount
         * is written as 1, 7, …, 0 and read back as 7 and null.
         */
        override fun createFromParcel(parcel: Parcel): CauseObject {
            return CauseObject(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<CauseObject?> {
            return arrayOfNulls(size)
        }
    }
}
