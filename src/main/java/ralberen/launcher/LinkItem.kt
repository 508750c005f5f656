package ralberen.launcher

/** A link the launcher opens outside the app (the store page of the update sheet). */
class LinkItem(private val url: String) {
    fun getUrl(): String = url
}
