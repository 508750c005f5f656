package ralberen.config

import android.content.Context
import android.os.Parcelable
import com.jainteerthmathura.myprayer.R
import kotlinx.parcelize.Parcelize

/** The kinds of booking, with the server's bookingType value; ALL is the "any type" filter. */
@Parcelize
enum class BookingType(val value: Int) : Parcelable {
    ALL(0),
    GOLF(1),
    NON_GOLF_ACTIVITY(2),
    FACILITY(3),
    EVENT(4);

    companion object {
        /** Unknown values (e.g. -1 for "no filter") give ALL. */
        @JvmStatic fun fromValue(value: Int?): BookingType = values().firstOrNull { it.value == value } ?: ALL
        @JvmStatic fun fromCode(value: Int?): BookingType = fromValue(value)

        @JvmStatic fun getDisplayName(type: BookingType, context: Context): String = context.getString(
            when (type) {
                ALL -> R.string.booking_type_all
                GOLF -> R.string.booking_type_golf
                NON_GOLF_ACTIVITY -> R.string.booking_type_activity
                FACILITY -> R.string.booking_type_accommodation
                EVENT -> R.string.booking_type_event
            }
        )
    }
}
