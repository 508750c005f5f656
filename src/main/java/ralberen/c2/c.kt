/*
 * Chains Glide's image loading through short method names. d(context) wraps the RequestManager
 * that Glide.with returns. a(url) starts a Request, and each Request call wraps the builder Glide
 * hands back. The chain ends at a(imageView), which starts the load into that view.
 */
package ralberen.c2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.target.ViewTarget

/**
 * Obfuscated Glide: c.d(context) = Glide.with(context), whose a(url) = load(url); on the request
 * a(options) = apply(options) and a(imageView) = into(imageView).
 */
class c private constructor(private val requests: RequestManager) {
    fun a(url: String?): Request = Request(requests.load(url))

    class Request(private val builder: RequestBuilder<Drawable>) {
        // Wraps the builder that apply returns, so further option calls keep chaining on the
        // result.
        fun a(options: BaseRequestOptions<*>): Request = Request(builder.apply(options))

        // Ends the chain: the ImageView becomes the request's target and the load begins.
        fun a(view: ImageView): ViewTarget<ImageView, Drawable> = builder.into(view)
    }

    companion object {
        /**
         * JvmStatic lets Java callers write c.d(context) without going through Companion.
         */
        @JvmStatic
        fun d(context: Context): c = c(com.bumptech.glide.Glide.with(context))
    }
}
