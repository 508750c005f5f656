package ralberen.language

import ralberen.facility.MediaType
import ralberen.i9.c

/** An announcement or policy: its text and, for PDF and video, the file it opens. */
class Announcement(
    @c("title") val title: String?,
    @c("description") val description: String?,
    @c("fileType") val fileType: String?,
    @c("url") val url: String?
) {
    val type: MediaType get() = MediaType.fromLabel(fileType)
}
