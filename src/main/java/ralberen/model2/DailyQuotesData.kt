/*
 * Holds a quote and its optional id, filled from the JSON keys id and text, and writes itself to
 * and reads itself from a Parcel so Android components can pass it along.
 */
package ralberen.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class DailyQuotesData(        @c("id")
val id: Int?,
        @c("text")
var quote: String?) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag tells whether an id value follows
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(quote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyQuotesData> {
        override fun createFromParcel(parcel: Parcel): DailyQuotesData {
            // Reads in the order writeToParcel writes: the flag, then the id only if the flag is
            // non-zero, then the quote; a null id is written as flag 0 and read back as null.
            return DailyQuotesData(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DailyQuotesData?> {
            return arrayOfNulls(size)
        }
    }


}
