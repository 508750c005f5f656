/*
 * Holds the start and end dates and times of a schedule, with every value optional. It parcels
 * them as four Serializable Date values in the order startDate, endDate, startTime, endTime on
 * both the write side and the read side.
 */
package ralberen.booking9

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ScheduleObject(
    var startDate: Date? = null,
    var endDate: Date? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null and uses Java serialization, so no presence flag is
        // needed. The creator casts each result back to Date?.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleObject?>? = ScheduleObjectCreator()
    }

    class ScheduleObjectCreator: Parcelable.Creator<ScheduleObject?> {
        override fun createFromParcel(parcel: Parcel): ScheduleObject {
            return with(parcel) {
                ScheduleObject(
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date?
                )
            }
        }

        override fun newArray(size: Int): Array<ScheduleObject?> {
            return arrayOfNulls(size)
        }
    }
}
