/*
 * Bundles one ComplaintModel with its list of ComplaintMedia as a single JSON and Parcelable
 * payload. In a parcel the complaint comes first, then the media count, then each media record in
 * turn. createFromParcel reads them back in that order by delegating to each type's creator.
 */
package ralberen.complaint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class ComplaintRequest(@c("complaint")val complaint: ComplaintModel,
                            @c("complaintMediaInfo")val mediaInfo: List<ComplaintMedia>): Parcelable {

    companion object CREATOR : Parcelable.Creator<ComplaintRequest> {
        override fun createFromParcel(parcel: Parcel): ComplaintRequest {
            val complaint = ComplaintModel.CREATOR.createFromParcel(parcel) as ComplaintModel
            // The count written by writeToParcel drives the loop, and each pass consumes exactly
            // one media record. A count of 0 yields an empty list.
            var size = parcel.readInt()
            val mediaInfo = ArrayList<ComplaintMedia>(size)
            while (size != 0) {
                mediaInfo.add(ComplaintMedia.CREATOR.createFromParcel(parcel))
                size--
            }
            return ComplaintRequest(complaint, mediaInfo)
        }

        override fun newArray(size: Int): Array<ComplaintRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.complaint.writeToParcel(dest, 0)
        dest.writeInt(this.mediaInfo.size)
        for (media in this.mediaInfo) {
            media.writeToParcel(dest, 0)
        }
    }

    override fun toString(): String {
        return "APIRequestModel(complaint=$complaint, mediaInfo=$mediaInfo)"
    }
}
