/*
 * Plays the media named by the "videoUrl" extra and keeps the playback position across pauses and
 * recreation. onCreate closes the screen with a toast when the URL is null or empty; otherwise it
 * restores any saved position, attaches a MediaController and starts loading the URI. When the
 * player is prepared the spinner hides and playback seeks to the stored position and starts; on
 * error the spinner hides and the error text shows. onPause records the position, and
 * onSaveInstanceState writes it under "position" for the next onCreate.
 */
package com.elnorix.gallery.modules.videoPlayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jainteerthmathura.myprayer.R;

/**
 * Plays one video or audio file from its URL with the platform VideoView and its media controls.
 */
public final class VideoPlayerActivity extends AppCompatActivity {
    public static final IntentBuilder Companion = new IntentBuilder();

    /** Builds the intent that opens this screen. */
    public static final class IntentBuilder {
        public Intent createIntent(Context context, String url) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("videoUrl", url);
            return intent;
        }
    }

    public static Intent createIntent(Context context, String url) {
        return Companion.createIntent(context, url);
    }

    public static Intent newIntent(Context context, String url) {
        return Companion.createIntent(context, url);
    }

    private VideoView videoView;
    /** Where playback stood when the screen was left, to resume there. */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        String url = getIntent().getStringExtra("videoUrl");
        // The return after finish skips the rest of onCreate, so videoView stays null and onPause
        // leaves it alone.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, getString(R.string.video_player_url_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // getInt gives 0 when the key is absent, so playback then starts from the beginning.
            position = savedInstanceState.getInt("position");
        }
        final ProgressBar progress = findViewById(R.id.progressBar);
        final TextView error = findViewById(R.id.txtError);
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(player -> {
            progress.setVisibility(View.GONE);
            // position is 0 on a first start, or what onPause or the saved state left, in
            // milliseconds; for example 42000 resumes 42 seconds in.
            videoView.seekTo(position);
            videoView.start();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            progress.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Read before pausing so that both a later prepare and onSaveInstanceState use the
            // point where playback stood.
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }
}
