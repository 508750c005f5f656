package ralberen.y2

import com.bumptech.glide.request.RequestOptions

/** Obfuscated RequestOptions: b(drawable) = placeholder, a(drawable) = error. */
class f : RequestOptions() {
    fun b(resourceId: Int): f = placeholder(resourceId) as f

    fun a(resourceId: Int): f = error(resourceId) as f
}
