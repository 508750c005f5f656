/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (the API is not served by any
 * Maven repository). Initialising it hands the listener a player at once; a loaded video is shown
 * as its id, since no YouTube service is reachable here.
 */
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import ralberen.playerimpl.PlayerImpl
import ralberen.playerimpl.PlayerService
import ralberen.youtube.PlayerInitResult
import ralberen.youtube.VideoPlayer

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), VideoPlayer.PlayerProvider {

    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    /** The id of the video the player was asked to load, or null before that. */
    var loadedVideoId: String? = null
        private set

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Initialises the player with the developer key; a blank key fails as the real API does. */
    fun initialize(developerKey: String, listener: VideoPlayer.InitListener) {
        if (developerKey.isBlank()) {
            listener.onInitializationFailure(this, PlayerInitResult.INVALID_APPLICATION_SIGNATURE)
            return
        }
        val service = PlayerService.Stub.Proxy { videoId, _ ->
            loadedVideoId = videoId
            label.text = videoId
        }
        listener.onInitializationSuccess(this, PlayerImpl(service), false)
    }
}
