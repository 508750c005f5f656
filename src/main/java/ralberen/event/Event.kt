package ralberen.event

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ralberen.i9.c

/**
 * One event of the event lists and of the event details (EventData.eventDetail). Every field has a
 * default, so Gson builds it through the no-argument constructor and absent keys keep them.
 */
class Event(
    @c("id") val id: Long = 0,
    @c("title") val title: String? = null,
    @c("location") val location: String? = null,
    @c("eventDate") val eventDate: Date? = null,
    @c("startTime") val startTime: Date? = null,
    @c("endTime") val endTime: Date? = null,
    @c("imageUrl") val imageUrl: String? = null,
    @c("isGalleryAvailable") val galleryAvailable: Boolean = false,
    @c("bookingFor") val bookingFor: String? = null,
    @c("bookingId") val bookingId: Int = 0,
    @c("eventsAttributes") val eventsAttributes: EventsAttributes = EventsAttributes()
) : Parcelable {

    fun id(): Int = id.toInt()

    fun bookingFor(): String? = bookingFor

    fun location(): String? = location

    fun eventDate(): Date? = eventDate

    fun imageUrl(): String? = imageUrl

    fun isGalleryAvailable(): Boolean = galleryAvailable

    /** "10:00 AM - 12:00 PM"; an absent end time leaves the start alone. */
    fun formatTime(context: Context): String {
        val format = SimpleDateFormat("hh:mm a", context.resources.configuration.locales[0] ?: Locale.getDefault())
        val start = startTime?.let { format.format(it) } ?: ""
        val end = endTime?.let { format.format(it) }
        return if (end == null) start else "$start - $end"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(location)
        parcel.writeSerializable(eventDate)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (galleryAvailable) 1 else 0)
        parcel.writeString(bookingFor)
        parcel.writeInt(bookingId)
        parcel.writeInt(if (eventsAttributes.isEventBookable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event = Event(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            EventsAttributes(parcel.readInt() != 0)
        )

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}

/** What the app may do with an event: whether it can still be booked. */
class EventsAttributes(@c("isEventBookable") val isEventBookable: Boolean = false)
