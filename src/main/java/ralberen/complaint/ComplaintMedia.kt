/*
 * Describes one media file attached to a complaint: its ids, type, path and name, mapped to JSON
 * keys and made parcelable. writeToParcel writes two Ints and then three Strings. createFromParcel
 * must read them in exactly that order, because a Parcel carries no field names.
 */
package ralberen.complaint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class ComplaintMedia(@c("id")val mediaId: Int,
                          @c("complaintId")val complaintId: Int,
                          @c("fileType")val fileType: String,
                          @c("filePath") val filePath: String,
                          @c("fileName")val fileName: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ComplaintMedia> {
        override fun createFromParcel(parcel: Parcel): ComplaintMedia {
            // The non-null assertions throw if a string slot holds null. The constructor's String
            // parameters are non-null, so a parcel written by writeToParcel always has all three.
            return ComplaintMedia(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ComplaintMedia?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.mediaId)
        dest.writeInt(this.complaintId)
        dest.writeString(this.fileType)
        dest.writeString(this.filePath)
        dest.writeString(this.fileName)
    }

    override fun toString(): String {
        return "MediaModel(id=$mediaId, complaintId=$complaintId, fileType=$fileType, filePath=$filePath, fileName=$fileName)"
    }
}
