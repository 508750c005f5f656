/*
 * Holds the details of one donation payment, which Gson serializes under the JSON keys in the
 * SerializedName annotations and which is passed between Android components as a Parcelable. The
 * constructor has 18 fields, each with a default: 0 for the numbers, an empty string for the name,
 * PAN and mobile number, and null for the address, contact and citizenship fields. Only
 * mobileNumber, emailId and countryCode can be read from outside the class. writeToParcel and
 * CREATOR.createFromParcel must agree field by field in constructor order. A nullable Int, Double
 * or Boolean takes a flag int before its value, while the non-null isSelf takes one int and a
 * string is written directly.
 */
package ralberen.donation3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the Kotlin names: causeId is sent as "FacilityId", totalAmount as
 * "NetAmountPaid" and addressLine1 as "ResidentialAddress". Renaming a property leaves its key
 * unchanged.
 */
class DonationPaymentObject(
    @field:SerializedName("FacilityId")
    private var causeId: Int? = 0,

    @field:SerializedName("TypeId")
    private var typeId: Int? = 0,

    @field:SerializedName("NetAmountPaid")
    private var totalAmount: Double? = 0.0,

    @field:SerializedName("Name")
    private var donorName: String? = "",

    @field:SerializedName("PAN")
    private var donorPan: String? = "",

    @field:SerializedName("LocationId")
    private var locationId: Int? = 0,

    @field:SerializedName("Is80GAct")
    private var is80GAct: Boolean? = false,

    @field:SerializedName("IsSelf")
    private var isSelf: Boolean = false,

    @field:SerializedName("IsIndianCitizen")
    private var isIndianCitizen: Boolean? = null,

    @field:SerializedName("ResidentialAddress")
    private var addressLine1: String? = null,

    @field:SerializedName("City")
    private var city: String? = null,

    @field:SerializedName("District")
    private var district: String? = null,

    @field:SerializedName("State")
    private var state: String? = null,

    @field:SerializedName("Country")
    private var country: String? = null,

    @field:SerializedName("ResidentialPinCode")
    private var pinCode: String? = null,

    @field:SerializedName("MobileNumber")
    val mobileNumber: String? = "",

    @field:SerializedName("EmailId")
    val emailId: String? = null,

    @field:SerializedName("CountryCode")
    val countryCode: String? = null
) : Parcelable {

    /**
     * The write order follows the constructor order exactly, because createFromParcel passes its
     * values by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when a value follows, 0 for null
        if (causeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(causeId!!)
        } else parcel.writeInt(0)
        if (typeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(typeId!!)
        } else parcel.writeInt(0)
        if (totalAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount!!)
        } else parcel.writeInt(0)
        parcel.writeString(donorName)
        parcel.writeString(donorPan)
        if (locationId != null) {
            parcel.writeInt(1)
            parcel.writeInt(locationId!!)
        } else parcel.writeInt(0)
        // A nullable Boolean takes two ints: the flag, then 1 or 0. So true is written as 1, 1,
        // false as 1, 0, and null as a single 0.
        if (is80GAct != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is80GAct!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // isSelf cannot be null, so it is written as a single 0 or 1 with no flag, and the reader
        // takes only one int at this position.
        parcel.writeInt(if (isSelf) 1 else 0)
        if (isIndianCitizen != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isIndianCitizen!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // These nine strings go out in a row with no flags, since writeString and readString carry
        // null as it is.
        parcel.writeString(addressLine1)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(pinCode)
        parcel.writeString(mobileNumber)
        parcel.writeString(emailId)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The private fields of other can be compared because they belong to the same class. All 18
     * fields must match for two payments to count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonationPaymentObject) return false

        if (causeId != other.causeId) return false
        if (typeId != other.typeId) return false
        if (totalAmount != other.totalAmount) return false
        if (donorName != other.donorName) return false
        if (donorPan != other.donorPan) return false
        if (locationId != other.locationId) return false
        if (is80GAct != other.is80GAct) return false
        if (isSelf != other.isSelf) return false
        if (isIndianCitizen != other.isIndianCitizen) return false
        if (addressLine1 != other.addressLine1) return false
        if (city != other.city) return false
        if (district != other.district) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (pinCode != other.pinCode) return false
        if (mobileNumber != other.mobileNumber) return false
        if (emailId != other.emailId) return false
        return countryCode == other.countryCode
    }

    override fun hashCode(): Int {
        var result = causeId?.hashCode() ?: 0
        result = 31 * result + (typeId?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (donorName?.hashCode() ?: 0)
        result = 31 * result + (donorPan?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (is80GAct?.hashCode() ?: 0)
        // isSelf cannot be null, so its hash is taken directly as 1 or 0 rather than through the
        // null check the other fields use.
        result = 31 * result + (if (isSelf) 1 else 0)
        result = 31 * result + (isIndianCitizen?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (pinCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + (emailId?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DonationPaymentObject(" +
                "causeId=$causeId, " +
                "typeId=$typeId, " +
                "totalAmount=$totalAmount, " +
                "donorName=$donorName, " +
                "donorPan=$donorPan, " +
                "locationId=$locationId, " +
                "is80GAct=$is80GAct, " +
                "isSelf=$isSelf, " +
                "isIndianCitizen=$isIndianCitizen, " +
                "addressLine1=$addressLine1, " +
                "city=$city, " +
                "district=$district, " +
                "state=$state, " +
                "country=$country, " +
                "pinCode=$pinCode, " +
                "mobileNumber=$mobileNumber, " +
                "emailId=$emailId, " +
                "countryCode=$countryCode" +
                ")"
    }

    companion object CREATOR : Parcelable.Creator<DonationPaymentObject> {
        /**
         * The arguments are positional. An is80GAct written as 1, 0 is read here as flag 1 and
         * then 0 != 0, which gives false. A single 0 gives null and consumes just one int.
         */
        override fun createFromParcel(parcel: Parcel): DonationPaymentObject {
            return DonationPaymentObject(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array starts with every slot null, so the caller must fill each slot before reading
         * it.
         */
        override fun newArray(size: Int): Array<DonationPaymentObject?> {
            return arrayOfNulls(size)
        }
    }
}
