package ralberen.model2

import com.google.gson.annotations.SerializedName

/** One page of a paged list request: page from 1, pageSize rows a page. */
data class PagingState(
    @SerializedName("PageIndex") var page: Int = 1,
    @SerializedName("PageLength") val pageSize: Int = 10
)
