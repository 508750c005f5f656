package ralberen.event

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ralberen.config.Language
import ralberen.prefs.SessionStore

/**
 * One event of the event lists and of the event details (EventData.eventDetail). Every field has a
 * default, so Gson builds it through the no-argument constructor and absent keys keep them. The
 * list sends the first block only; the details add the address, contact, capacity and the charges
 * of each attendee category (member, adult, child, VIP, dependant).
 */
class Event(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("eventDate") val eventDate: Date? = null,
    @SerializedName("startTime") val startTime: Date? = null,
    @SerializedName("endTime") val endTime: Date? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("isGalleryAvailable") private var gallery: Boolean = false,
    @SerializedName("bookingFor") val bookingFor: String? = null,
    @SerializedName("bookingId") val bookingId: Int = 0
) : Parcelable {

    @SerializedName("description") var description: String? = null
    @SerializedName("note") val note: String? = null
    /** Hindi title and description, used when the app runs in Hindi (resolveLocalization). */
    @SerializedName("titleHindi") val titleHindi: String? = null
    @SerializedName("descriptionHindi") val descriptionHindi: String? = null
    @SerializedName("address") val address: EventAddress? = null
    @SerializedName("contactName") val contactName: String? = null
    @SerializedName("contactPhone") val contactPhone: String? = null
    @SerializedName("contactEmail") val contactEmail: String? = null

    /** Seats of the event, seats already booked, and seats still free. */
    @SerializedName("ticketCapacity") val ticketCapacity: Int = 0
    @SerializedName("bookedCount") val bookedCount: Int = 0
    @SerializedName("totalCapacity") val totalCapacity: Int = 0
    @SerializedName("minimumTicketCount") val minimumTicketCount: Int = 0

    @get:JvmName("getIsFree") @SerializedName("isFree") val isFree: Boolean = false
    @SerializedName("isFixedPrice") val fixedPrice: Boolean = false
    @SerializedName("isRefundable") val refundable: Boolean = false
    @SerializedName("refundHours") val refundHours: Double? = null
    @SerializedName("isStaffOnly") val isStaffOnly: Boolean? = false

    @SerializedName("memberCharge") val memberCharge: Double = 0.0
    @SerializedName("isMemberExempt") val isMemberExempt: Boolean = false
    @SerializedName("adultCharge") val adultCharge: Double = 0.0
    @SerializedName("adultMax") val adultMax: Int = 0
    @SerializedName("adultOverride") val adultOverride: Int? = null
    @SerializedName("isAdultExempt") val isAdultExempt: Boolean = false
    @SerializedName("adultMinAge") val adultMinAge: Int? = null
    @SerializedName("adultMaxAge") val adultMaxAge: Int? = null
    @SerializedName("childCharge") val childCharge: Double = 0.0
    @SerializedName("childMax") val childMax: Int = 0
    @SerializedName("childOverride") val childOverride: Int? = null
    @SerializedName("isChildExempt") val isChildExempt: Boolean = false
    @SerializedName("childMinAge") val childMinAge: Int? = null
    @SerializedName("childMaxAge") val childMaxAge: Int? = null
    @SerializedName("vipCharge") val vipCharge: Double = 0.0
    @SerializedName("vipMax") val vipMax: Int = 0
    @SerializedName("vipOverride") val vipOverride: Int? = null
    @SerializedName("isVipExempt") val isVipExempt: Boolean = false
    @SerializedName("dependentCharge") val dependentCharge: Double = 0.0
    @SerializedName("dependentMax") val dependentMax: Int = 0
    @SerializedName("dependentOverride") val dependentOverride: Int? = null
    @SerializedName("isDependentExempt") val isDependentExempt: Boolean? = false

    @SerializedName("tax1Percentage") val tax1Percentage: Double? = null
    @SerializedName("tax2Percentage") val tax2Percentage: Double? = null
    @SerializedName("discountPercentage") val discountPercentage: Double? = null

    /** The event's id as the booking calls send it. */
    val eventId: Int get() = id.toInt()

    val hasGallery: Boolean get() = gallery

    fun id(): Int = id.toInt()

    fun eventId(): Int = id.toInt()

    fun title(): String? = title

    fun description(): String? = description

    fun address(): EventAddress? = address

    fun bookingFor(): String? = bookingFor

    fun location(): String? = location

    fun eventDate(): Date? = eventDate

    /** The moment the event starts: its day at its start time (the start time carries the day). */
    fun startDate(): Date? = startTime ?: eventDate

    fun imageUrl(): String? = imageUrl

    fun isGalleryAvailable(): Boolean = gallery

    fun hasGallery(): Boolean = gallery

    fun setGalleryAvailable(available: Boolean) {
        gallery = available
    }

    // Prices and rules of the booking form. The form's rows: the self seat ("insurance") = the
    // user's member seat, "adult" = members, "infant" = adult guests, "child" = children, "extra" = VIPs.
    fun isFree(): Boolean = isFree
    fun isFixedPrice(): Boolean = fixedPrice
    fun isRefundable(): Boolean = refundable
    fun refundHours(): Double? = refundHours
    fun minimumTicketCount(): Int = minimumTicketCount
    fun isInsuranceIncluded(): Boolean = isMemberExempt
    fun insuranceCost(): Double = memberCharge
    fun isAdultFree(): Boolean = isMemberExempt
    fun adultPrice(): Double = memberCharge
    fun isInfantFree(): Boolean = isAdultExempt
    fun infantPrice(): Double = adultCharge
    fun isChildFree(): Boolean = isChildExempt
    fun childPrice(): Double = childCharge
    fun isExtraFree(): Boolean = isVipExempt
    fun extraPrice(): Double = vipCharge
    fun discountPercentage(): Double? = discountPercentage
    fun tax1Percentage(): Double? = tax1Percentage
    fun tax2Percentage(): Double? = tax2Percentage

    /** In Hindi, the Hindi title and description replace the English ones where the server sent them. */
    fun resolveLocalization(context: Context) {
        if (SessionStore.getLanguageId(context) == Language.HINDI.id) {
            if (!titleHindi.isNullOrBlank()) title = titleHindi
            if (!descriptionHindi.isNullOrBlank()) description = descriptionHindi
        }
    }

    /** "10:00 AM - 12:00 PM"; an absent end time leaves the start alone. */
    fun formatTime(context: Context): String {
        val format = SimpleDateFormat("hh:mm a", context.resources.configuration.locales[0] ?: Locale.getDefault())
        val start = startTime?.let { format.format(it) } ?: ""
        val end = endTime?.let { format.format(it) }
        return if (end == null) start else "$start - $end"
    }

    /** "05 Mar 2024, 10:00 AM - 01:00 PM". */
    fun formatDate(context: Context): String {
        val day = eventDate?.let {
            SimpleDateFormat("dd MMM yyyy", context.resources.configuration.locales[0] ?: Locale.getDefault()).format(it)
        } ?: ""
        val time = formatTime(context)
        return if (time.isEmpty()) day else "$day, $time"
    }

    fun formatSchedule(context: Context): String = formatDate(context)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole event goes as its JSON, so the details keep every field across the parcel.
        parcel.writeString(GSON.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Event> {
        private val GSON = com.google.gson.Gson()

        override fun createFromParcel(parcel: Parcel): Event = GSON.fromJson(parcel.readString(), Event::class.java)

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
