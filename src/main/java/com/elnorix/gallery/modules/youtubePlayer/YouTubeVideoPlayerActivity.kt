/*
 * Plays one video in a player view. onCreate reads the "videoUrl" extra, closes the screen with a
 * toast when it is missing or empty, keeps only the part after "v=", and starts player
 * initialization with this activity as the listener. On success the stored id is loaded through
 * the player's remote service. A recoverable failure shows an error dialog under request code 100,
 * and onActivityResult initializes again when that code returns. onStart and onStop send local
 * "videoStarted" and "videoEnded" broadcasts.
 */
package com.elnorix.gallery.modules.youtubePlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.widget.Toast
import com.google.android.youtube.player.YouTubePlayerView
import ralberen.broadcast.LocalBroadcaster
import ralberen.config.AppConfig
import ralberen.facility.Layouts
import ralberen.binding2.Strings
import ralberen.facility.ViewIds
import ralberen.playerimpl.PlayerImpl
import ralberen.playerimpl.PlayerService
import ralberen.playerimpl.RemoteCallException
import ralberen.youtube.PlayerBaseActivity
import ralberen.youtube.PlayerInitResult
import ralberen.youtube.VideoPlayer

class YouTubeVideoPlayerActivity : PlayerBaseActivity(), VideoPlayer.InitListener {

    private lateinit var context: Context
    private lateinit var videoUrl: String

    /**
     * Builds the intent that opens this screen for the given video url
     */
    companion object {
        fun createIntent(context: Context, videoUrl: String): Intent {
            return Intent(context, YouTubeVideoPlayerActivity::class.java).apply {
                putExtra("videoUrl", videoUrl)
            }
        }
    }

    override fun onInitializationSuccess(
            provider: VideoPlayer.PlayerProvider?,
            player: VideoPlayer?,
            wasRestored: Boolean
    ) {
        // A player restored from saved state is left as it is, so the id is loaded only for a
        // fresh player.
        if (!wasRestored && player != null) {
            // Loads the video through the player's remote service
            val service = (player as PlayerImpl).service
            try {
                (service as PlayerService.Stub.Proxy).loadVideo(videoUrl, 0)
            } catch (e: RemoteException) {
                // The remote failure is rethrown wrapped in RemoteCallException rather than
                // ignored.
                throw RemoteCallException(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.multimedia_you_tube_video_player_activity)
        context = this
        // A missing extra and a null extra both become "", so the single emptiness check below
        // handles both.
        videoUrl = if (intent.hasExtra("videoUrl")) intent.getStringExtra("videoUrl") ?: ""
        else ""
        if (videoUrl.isEmpty()) {
            Toast.makeText(context,
                    getString(Strings.video_player_url_error),
                    Toast.LENGTH_LONG)
                    .show()
            // finish() does not end this method, so the return keeps the rest of onCreate from
            // running without a url.
            finish()
            return
        }
        videoUrl = videoUrl.substringAfter("v=")
        val playerView = findViewById<YouTubePlayerView>(ViewIds.playerView)
        AppConfig.settings.youTubeApiKey()
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationFailure(
            provider: VideoPlayer.PlayerProvider?,
            error: PlayerInitResult?
    ) {
        if (error != null && error.isUserRecoverableError) {
            // Request code 100 links this dialog to the retry in onActivityResult.
            error.getErrorDialog(this, 100).show()
        } else {
            // A null error also reaches this branch and is shown as the text "null".
            Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Initialization is retried for this request code whatever the resultCode is.
        if (requestCode == 100) {
            val playerView = findViewById<YouTubePlayerView>(ViewIds.playerView)
            AppConfig.settings.youTubeApiKey()
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this)
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcaster.getInstance(context).sendBroadcast(Intent("videoStarted"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcaster.getInstance(context).sendBroadcast(Intent("videoEnded"))
    }
}
