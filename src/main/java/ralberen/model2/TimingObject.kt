/*
 * Holds an id, a type, and a start and end Date filled from JSON, and writes itself to and reads
 * itself from a Parcel so Android components can pass it along.
 */
package ralberen.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import java.util.Date

data class TimingObject(
    @c("id")
    var id: Int?,
    @c("type")
    var type: String?,
    @c("startTime")
    var startTime: Date?,
    @c("endTime")
    var endTime: Date?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag tells whether an id value follows
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        // Dates go in as Serializable objects, so null dates are written too and come back as
        // null.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimingObject> {
        override fun createFromParcel(parcel: Parcel): TimingObject {
            // The reads must mirror the write order: flag, optional id, type, start, end. For
            // example, a null id writes only 0, so the second readInt is skipped and the next read
            // gets type.
            return TimingObject(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<TimingObject?> {
            return arrayOfNulls(size)
        }
    }
}
