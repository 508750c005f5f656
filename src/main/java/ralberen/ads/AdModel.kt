/*
 * Holds one ad record that Gson fills from JSON keys matching each property name, and Parcelize
 * lets it travel in Intents or Bundles.
 */
package ralberen.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c

@Parcelize
data class AdModel(
    @c("id") val id: Int,
    @c("title") val title: String?,
    @c("text") val text: String?,
    @c("duration") val duration: Int,
    @c("fileType") val fileType: String?,
    @c("filePath") var filePath: String?,
    @c("redirectURL") val redirectURL: String?
) : Parcelable
