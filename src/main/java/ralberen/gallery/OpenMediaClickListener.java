/*
 * Launches a full-screen viewer for the media shown in a fragment: PDFs open the PDF viewer,
 * YouTube videos the YouTube player, and every other type the video player. Each branch resolves a
 * context, reads the file path from the owner's extras and builds an intent. The owner's fragment
 * then starts that intent.
 */
package ralberen.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity;
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity;
import com.elnorix.gallery.modules.youtubePlayer.YouTubeVideoPlayerActivity;

import ralberen.facility.MediaType;
import ralberen.viewer.FragmentClickState;

public final class OpenMediaClickListener implements View.OnClickListener {
    public final FragmentClickState owner;

    @Override
    public final void onClick(View view) {
        Intent createIntent;


        // Read before branching. The branches read the same owner.fragment field again to get
        // their context.
        Fragment fragment = owner.fragment;
        if (MediaType.PDF.equalsTo(owner.mediaType)) {
            PdfViewerActivity.IntentBuilder pdfIntentBuilder = PdfViewerActivity.Companion;
            Fragment ownerFragment = owner.fragment;
            Context context = ownerFragment.getContext();
            // Falls back to the fragment's activity when getContext returns null. If both are
            // null, a NullPointerException is thrown and nothing is launched.
            if (context == null) {
                context = ownerFragment.getActivity();
            }
            if (context != null) {
                Bundle bundle = owner.extras;
                String filePath;
                // A missing extras bundle or a missing filePath key yields an empty path instead
                // of null, so the intent builder always receives a string.
                if (bundle == null || (filePath = bundle.getString("filePath")) == null) {
                    filePath = "";
                }
                createIntent = PdfViewerActivity.IntentBuilder.createIntent$default(pdfIntentBuilder, context, filePath, null, 4);
            } else {
                throw new NullPointerException();
            }
        } else if (MediaType.YOUTUBE_VIDEO.equalsTo(owner.mediaType)) {
            YouTubeVideoPlayerActivity.Companion launcher = YouTubeVideoPlayerActivity.Companion;
            Fragment ownerFragment2 = owner.fragment;
            Context context2 = ownerFragment2.getContext();
            if (context2 == null) {
                context2 = ownerFragment2.getActivity();
            }
            if (context2 != null) {
                Bundle bundle2 = owner.extras;
                String filePath2;
                if (bundle2 == null || (filePath2 = bundle2.getString("filePath")) == null) {
                    filePath2 = "";
                }
                createIntent = launcher.createIntent(context2, filePath2);
            } else {
                throw new NullPointerException();
            }
        } else {
            // Any type value that matched neither PDF nor YouTube video ends up in this branch.
            VideoPlayerActivity.IntentBuilder videoIntentBuilder = VideoPlayerActivity.Companion;
            Fragment ownerFragment3 = owner.fragment;
            Context context3 = ownerFragment3.getContext();
            if (context3 == null) {
                context3 = ownerFragment3.getActivity();
            }
            if (context3 != null) {
                Bundle bundle3 = owner.extras;
                String filePath3;
                if (bundle3 == null || (filePath3 = bundle3.getString("filePath")) == null) {
                    filePath3 = "";
                }
                createIntent = videoIntentBuilder.createIntent(context3, filePath3);
            } else {
                throw new NullPointerException();
            }
        }
        // Started through the fragment with a null options bundle.
        fragment.startActivity(createIntent, null);
    }

    /**
     * The state object is kept as is, so its media type and extras are read when the click
     * happens, not when the listener is built.
     */
    public OpenMediaClickListener(FragmentClickState fragmentClickState) {
        this.owner = fragmentClickState;
    }
}
