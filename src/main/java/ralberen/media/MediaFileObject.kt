/*
 * Carries one media item's id, type, file path, thumbnail path and optional title, filled from
 * JSON by Gson and sent between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package ralberen.media

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

/**
 * Gson takes the id from "id", "Id" or "ID", and fills thumbnailUrl from the "thumbnailPath" key.
 */
data class MediaFileObject(
    @field:c(
        value = "id",
        alternate = ["Id", "ID"],
    )
    val id: Int,
    @field:c("fileType")
    val fileType: String,
    @field:c("filePath")
    val filePath: String,
    @field:c("thumbnailPath")
    val thumbnailUrl: String,
    @field:c("title")
    val title: String?
) : Parcelable {
    val thumbnailPath: String get() = thumbnailUrl

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(fileType)
            writeString(filePath)
            writeString(thumbnailUrl)
            // Only title may come back null; the other strings are asserted non-null when read.
            writeString(title)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = MediaFileObjectCreator()
    }

    class MediaFileObjectCreator: Parcelable.Creator<MediaFileObject> {
        override fun createFromParcel(parcel: Parcel): MediaFileObject {
            return MediaFileObject(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaFileObject?> {
            return arrayOfNulls(size)
        }

    }
}
