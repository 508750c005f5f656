/*
 * Holds one complaint request that Gson builds from JSON keys, several of which differ from the
 * property names, and carries it between Android components as a Parcelable. The parcel stores no
 * field names, so writeToParcel and createFromParcel must handle the same nine fields in the same
 * order; adding or moving a field in one without the other misreads every later field.
 */
package ralberen.complaint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RequestModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("summary")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("complaintCategory")
    val categoryTitle: String?,
    @SerializedName("complaintStatus")
    var statusId: Int,
    @SerializedName("reportedOn")
    val reportedOn: Date,
    @SerializedName("resolvedOn")
    val resolvedOn: Date?,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("resolutionRemark")
    val remark: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestModel> {
            override fun createFromParcel(parcel: Parcel): RequestModel {
                return RequestModel(
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    categoryTitle = parcel.readString(),
                    statusId = parcel.readInt(),
                    reportedOn = parcel.readSerializable() as Date,
                    resolvedOn = parcel.readSerializable() as Date?,
                    categoryId = parcel.readInt(),
                    remark = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RequestModel?> {
                // Returns an array of nulls for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(categoryTitle)
        parcel.writeInt(statusId)
        parcel.writeSerializable(reportedOn)
        parcel.writeSerializable(resolvedOn)
        parcel.writeInt(categoryId)
        parcel.writeString(remark)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
