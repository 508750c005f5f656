package ralberen.model2

import com.google.gson.annotations.SerializedName

/** The pin keys (hex) and their hashes, as the SSL-keys call sends them. */
class SslData(
    @SerializedName("primaryKey") private val primaryKey: String? = null,
    @SerializedName("secondaryKey") private val secondaryKey: String? = null,
    @SerializedName("primaryHash") private val primaryHash: String? = null,
    @SerializedName("secondaryHash") private val secondaryHash: String? = null
) {
    fun getPrimaryKey() = primaryKey
    fun getSecondaryKey() = secondaryKey
    fun getPrimaryHash() = primaryHash
    fun getSecondaryHash() = secondaryHash
}
