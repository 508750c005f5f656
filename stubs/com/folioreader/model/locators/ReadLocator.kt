// Stands in for com.folioreader.model.locators.ReadLocator of FolioReader (not served on Maven
// Central): where a reader stands in a book (chapter href and progression within it), kept as
// JSON by the app.
package com.folioreader.model.locators

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

open class ReadLocator(
    var bookId: String = "",
    var href: String = "",
    var created: Long = 0,
    var progression: Double = 0.0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookId)
        dest.writeString(href)
        dest.writeLong(created)
        dest.writeDouble(progression)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val LOG_TAG: String = ReadLocator::class.java.simpleName

        /** The locator written as JSON by ObjectMapper, or null when the text is not one. */
        @JvmStatic
        fun <T : ReadLocator> fromJson(json: String?, type: Class<T>): T? = try {
            ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(json, type)
        } catch (e: Exception) {
            null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReadLocator> {
            override fun createFromParcel(p: Parcel) =
                ReadLocator(p.readString() ?: "", p.readString() ?: "", p.readLong(), p.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<ReadLocator>(size)
        }
    }
}
