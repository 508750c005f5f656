package ralberen.language

import com.google.gson.annotations.SerializedName
import ralberen.facility.MediaType

/**
 * One announcement or policy: a title and description, with an optional attachment (a PDF or a
 * video) at url.
 */
data class Announcement(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("fileType")
    val fileType: String?,
    @SerializedName("filePath")
    val url: String?
) {
    /** The attachment's kind; an absent or unknown file type is NONE. */
    val type: MediaType get() = MediaType.fromLabel(fileType)
}
