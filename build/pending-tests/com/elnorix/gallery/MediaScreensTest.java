package com.elnorix.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnorix.gallery.modules.media.GeneralGalleryActivity;
import com.elnorix.gallery.modules.media.ImageViewerActivity;
import com.elnorix.gallery.modules.media.MediaListActivity;
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity;
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity;
import com.elnorix.gallery.modules.youtubePlayer.YouTubeVideoPlayerActivity;
import com.elnorix.info.ScreenSupport;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralberen.facility.FacilityType;
import ralberen.media.MediaFileObject;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J47, J67, J68: gallery, media list, image, PDF, video and YouTube viewers against the stand-in. */
public class MediaScreensTest extends ScreenSupport {
    private Context context;

    @Before
    public void session() {
        context = signedIn();
    }

    private static RecyclerView.Adapter<?> waitForAdapter(RecyclerView list) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter();
    }

    @Test
    public void galleryListsTheLocationsMediaAndOpensAnImage() {
        GeneralGalleryActivity activity = Robolectric.buildActivity(GeneralGalleryActivity.class,
                GeneralGalleryActivity.Launcher.createIntent(context)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerAllGallery);
        // Five items and, the page being short, the "no more items" footer.
        assertEquals(6, waitForAdapter(grid).getItemCount());
        waitForText(activity, activity.getString(R.string.gallery_no_more_items));

        // The first cell is an image: the viewer opens on it, with the four non-PDF items.
        layOut(activity);
        grid.getChildAt(0).performClick();
        Intent next = nextScreen(activity);
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MediaFileObject> items = next.getParcelableArrayListExtra("mediaList");
        assertEquals(4, items.size());
        assertEquals("Sanctum", items.get(0).getTitle());

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pagerGallery);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void galleryPdfOpensInThePdfViewer() {
        GeneralGalleryActivity activity = Robolectric.buildActivity(GeneralGalleryActivity.class,
                GeneralGalleryActivity.Launcher.createIntent(context)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerAllGallery);
        waitForAdapter(grid);
        layOut(activity);
        grid.getChildAt(2).performClick();
        Intent next = nextScreen(activity);
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BackendServer.INSTANCE.getBaseUrl() + "media/festivals.pdf", next.getStringExtra("url"));
    }

    @Test
    public void mediaListShowsOneFacilitysMedia() {
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class,
                MediaListActivity.Launcher.createIntent(context, 11, FacilityType.ACCOMMODATION)).setup().get();
        assertEquals(2, waitForAdapter(activity.findViewById(R.id.recyclerGallery)).getItemCount());
    }

    @Test
    public void pdfIsDownloadedAndItsPagesShown() {
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class,
                PdfViewerActivity.createIntent(context, BackendServer.INSTANCE.getBaseUrl() + "media/festivals.pdf", "Festival calendar"))
                .setup().get();
        RecyclerView pages = activity.findViewById(R.id.recPdf);
        waitUntil(() -> pages.getAdapter() != null || activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        assertTrue(new java.io.File(context.getCacheDir(), "festivals.pdf").length() > 0);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("Festival calendar", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void videoPlayerPlaysItsUrl() {
        String url = BackendServer.INSTANCE.getBaseUrl() + "media/aarti.mp4";
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.newIntent(context, url)).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoURIString());
    }

    @Test
    public void youTubePlayerLoadsTheVideoAndTellsWhenItStartsAndEnds() {
        List<String> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("videoStarted");
        filter.addAction("videoEnded");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

        org.robolectric.android.controller.ActivityController<YouTubeVideoPlayerActivity> controller = Robolectric.buildActivity(
                YouTubeVideoPlayerActivity.class,
                YouTubeVideoPlayerActivity.Companion.createIntent(context, "https://www.youtube.com/watch?v=abc123XYZ")).setup();
        YouTubePlayerView player = controller.get().findViewById(R.id.playerView);
        assertEquals("abc123XYZ", player.getLoadedVideoId());
        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("videoStarted", "videoEnded"), broadcasts);
    }

    @Test
    public void youTubePlayerWithoutUrlCloses() {
        YouTubeVideoPlayerActivity activity = Robolectric.buildActivity(YouTubeVideoPlayerActivity.class,
                YouTubeVideoPlayerActivity.Companion.createIntent(context, "")).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.video_player_url_error), ShadowToast.getTextOfLatestToast());
    }
}
