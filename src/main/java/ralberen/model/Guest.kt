package ralberen.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date

/**
 * A person: the signed-in account (returned by OTP verify, password login and the user-data
 * calls, kept by SessionStore) and every participant of a booking (member, dependant, non-member
 * guest). A guest typed in on a booking form carries only name, last name, mobile, e-mail and
 * its [GuestType] value; Guest(id) stands for the user with that id. Equality is by value, so a
 * list can remove the Guest(id) it added earlier.
 *
 * Several callers read the same field under another name: userId is id, firstName is name,
 * mobileNumber and phone are mobile, emailId is email, participantType is guestType.
 */
@Parcelize
data class Guest(
    @SerializedName(value = "id", alternate = ["userId"]) var id: Int = 0,
    @SerializedName("customerId") val customerId: Int? = null,
    @SerializedName("firstName") var name: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("mobileNumber") val mobile: String = "",
    @SerializedName("emailId") val email: String = "",
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("address") var address: Address? = null,
    @SerializedName("photoUrl") var photoUrl: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("tourVisible") val tourVisible: Boolean? = null,
    @SerializedName("pan") var pan: String? = null,
    @SerializedName("membershipNumber") val membershipNumber: String? = null,
    /** A [GuestType] value; sent as the participant type. */
    @SerializedName("participantType") val guestType: Int? = null,
    @SerializedName("identityProof") val identityProof: String? = null,
    @SerializedName("institutionName") val institutionName: String? = null,
    @SerializedName("locationId") val locationId: Int? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("idProofType") val idProofType: String? = null,
    @SerializedName("isTermsAccepted") val isTermsAccepted: Boolean = false,
    @SerializedName("canAddMembers") val canAddMembers: Boolean = false,
    @SerializedName("idProofNumber") val idProofNumber: String? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("memberTypeName") val memberTypeName: String? = null,
    /** The last day the account may book up to. */
    @SerializedName("maxBookingDate") val maxBookingDate: Date? = null,
    @SerializedName("dateOfBirth") val dateOfBirth: String? = null,
    @SerializedName("requestForMembershipApproval") val requestForMembershipApproval: Boolean = false,
    @SerializedName("dependentList") val dependentList: ArrayList<Guest>? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("relation") val relation: String? = null,
    @SerializedName("thumbnailPath") val thumbnailPath: String? = null,
    @SerializedName("membershipExpiryDate") val membershipExpiryDate: Date? = null,
    @SerializedName("memberSince") val memberSince: Date? = null,
    @SerializedName("lastLoginDate") val lastLoginDate: Date? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("isMember") val isMember: Boolean = false
) : Parcelable {

    /** A guest typed in on a booking form; type is a [GuestType] value. */
    constructor(name: String, lastName: String, mobile: String, email: String, type: Int?) :
            this(name = name, lastName = lastName, mobile = mobile, email = email, guestType = type)

    val userId: Int get() = id
    var firstName: String
        get() = name
        set(value) { name = value }
    val mobileNumber: String get() = mobile
    val phone: String get() = mobile
    val emailId: String get() = email
    val participantType: Int? get() = guestType

    /** First and last name with one space, e.g. "Asha Verma"; just the first name if there is no last name. */
    val fullName: String get() = "$name $lastName".trim()

    /** The [GuestType] of guestType; Unknown for a value no type has, null when there is none. */
    fun getType(): GuestType? = guestType?.let { v -> GuestType.values().find { it.value == v } ?: GuestType.Unknown }

    fun canAddMembers(): Boolean = canAddMembers

    /** Whether the account has dependants it can book for. */
    fun hasDependants(context: Context): Boolean = !dependentList.isNullOrEmpty()

    /** Dependants are added by a member who has any. */
    fun canAddDependants(context: Context): Boolean =
        (isMember || getType() == GuestType.Member) && hasDependants(context)

    /** The last bookable day as a Calendar; today when the server gave none. */
    fun calendar(): Calendar = Calendar.getInstance().apply { maxBookingDate?.let { time = it } }
    fun getMaxBookingCalendar(): Calendar = calendar()
    val serverCalendar: Calendar get() = calendar()

    /** Who takes part in a booking; value is what the server gets as ParticipantType. */
    enum class GuestType(val value: Int) {
        Member(1),
        Staff(2),
        NonMember(3),
        Unknown(4),
        Dependent(5),
        NonMemberVIP(6),
        NonMemberAdult(7),
        NonMemberChild(8)
    }
}
