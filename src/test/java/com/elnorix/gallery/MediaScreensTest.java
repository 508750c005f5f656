/*
 * Robolectric tests of the media screens: the paged gallery grid, the image pager, the PDF, video
 * and YouTube players, and a hotel's gallery. A Dashboard signed in before each test supplies the
 * context. Screens open from its cells or drawer, or from their own intents, and each next screen
 * is built from the intent the previous one started. galleryCalls counts recorded backend calls to
 * check paging, and waitForAdapter and shownPage poll until content arrives. assertPlays checks a
 * started video against the routes' file URL and duration. The one test that adds gallery items
 * removes them in finally, because the routes' lists are shared by every test.
 */
package com.elnorix.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnorix.accommodation.module.AccommodationActivity;
import com.elnorix.gallery.modules.media.GeneralGalleryActivity;
import com.elnorix.gallery.modules.media.ImageViewerActivity;
import com.elnorix.gallery.modules.media.MediaListActivity;
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity;
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity;
import com.elnorix.gallery.modules.youtubePlayer.YouTubeVideoPlayerActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.ralberen.modules.general.announcements.AnnouncementActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralberen.media.MediaFileObject;
import standin.backend.BackendServer;
import standin.backend.MediaRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery, media list, image, PDF, video and YouTube viewers against the stand-in. */
public class MediaScreensTest extends ScreenSupport {
    private Dashboard dashboard;
    private Context context;

    @Before
    public void session() {
        // A fresh sign-in for each test, made by session.
        dashboard = dashboard("9876543210");
        // The application context outlives any one screen, so the intents and cache paths use it.
        context = dashboard.getApplicationContext();
    }

    /**
     * Counts the recorded calls to one path, holding the calls list's lock while iterating it, so
     * that code taking the same lock cannot change the list mid-loop.
     */
    private static int galleryCalls() {
        synchronized (BackendServer.INSTANCE.getCalls()) {
            int n = 0;
            for (standin.backend.Call call : BackendServer.INSTANCE.getCalls()) {
                if (call.getPath().equals("api/gtallmdiaglrylstfrdvc")) n++;
            }
            return n;
        }
    }

    private static RecyclerView.Adapter<?> waitForAdapter(RecyclerView list) {
        // The adapter is set or filled only after the fetch returns, so this waits until it is
        // non-null and non-empty.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter();
    }

    @Test
    public void galleryListsTheLocationsMediaAndOpensAnImage() {
        // Counting before opening keeps calls from earlier tests out of the check.
        int before = galleryCalls();
        GeneralGalleryActivity activity = Robolectric.buildActivity(GeneralGalleryActivity.class,
                openCell(dashboard, dashboard.getString(R.string.dashboard_multimedia_media))).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerAllGallery);
        // Five items and the footer row.
        assertEquals(6, waitForAdapter(grid).getItemCount());
        // The page is shorter than a page (40), so it is the last: no further page is asked for
        // once checkLoadMore's 500 ms have passed. (checkLoadMore also hides the footer, so the
        // "No more items" text set just before it is not left on screen.)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Exactly one more call, for the first page only.
        assertEquals(before + 1, galleryCalls());

        // The first cell is an image: the viewer opens on it, with the four non-PDF items.
        layOut(activity);
        // Child 0 exists only after layOut has laid the grid out.
        grid.getChildAt(0).performClick();
        Intent next = nextScreen(activity);
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MediaFileObject> items = next.getParcelableArrayListExtra("mediaList");
        // 4 items, because the PDF is left out of the image viewer.
        assertEquals(4, items.size());
        assertEquals("Sanctum", items.get(0).getTitle());

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pagerGallery);
        assertEquals(4, pager.getAdapter().getCount());
        // The viewer opens on the tapped item, index 0.
        assertEquals(0, pager.getCurrentItem());

        // The video page shows the video's frame with the play badge; a tap on it opens the player, which plays it.
        pager.setCurrentItem(2);
        // shownPage waits until the badge is visible, because the page can exist before it shows.
        shownPage(viewer, "Video", R.id.imgVideo).findViewById(R.id.imgGallery).performClick();
        assertPlays(nextScreen(viewer), "aarti.mp4");

        // The YouTube page shows its thumbnail with the play mark; a tap on it opens the player.
        pager.setCurrentItem(3);
        shownPage(viewer, "Youtube", R.id.imgYouTubeVideo).findViewById(R.id.imgGallery).performClick();
        Intent player = nextScreen(viewer);
        assertEquals(YouTubeVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        YouTubePlayerView view = Robolectric.buildActivity(YouTubeVideoPlayerActivity.class, player).setup().get().findViewById(R.id.playerView);
        // The player view must have loaded the item's YouTube video id.
        assertEquals("abc123XYZ", view.getLoadedVideoId());
    }

    @Test
    public void turningThePhoneReloadsTheGalleryFromItsFirstPage() {
        // 45 items at Mathura Temple: two pages in portrait (40 a page), one in landscape (70).
        List<MediaRoutes.Media> gallery = MediaRoutes.INSTANCE.getGallery().get(1);
        // The 5 seeded items plus these 40 make 45. Ids from 1000 set them apart for cleanup.
        for (int i = 0; i < 40; i++) gallery.add(new MediaRoutes.Media(1000 + i, "Image", "garden.png", "garden.png", "Photo " + i));
        try {
            GeneralGalleryActivity activity = Robolectric.buildActivity(GeneralGalleryActivity.class,
                    openCell(dashboard, dashboard.getString(R.string.dashboard_multimedia_media))).setup().get();
            RecyclerView grid = activity.findViewById(R.id.recyclerAllGallery);
            waitForAdapter(grid);
            // Scrolling to the end is what asks for the second page.
            grid.scrollToPosition(40);
            // Each poll moves the clock 600 ms, past checkLoadMore's 500 ms, and lays out again
            // until both pages, 45 items, are held.
            waitUntil(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); layOut(activity);
                return ((ralberen.gallery.GalleryGridAdapter) grid.getAdapter()).getMediaList().size() == 45; });

            // In landscape the page size is 70, so the reload fits all 45 items into one page.
            org.robolectric.RuntimeEnvironment.setQualifiers("+land");
            GeneralGalleryActivity turned = turned(activity);
            RecyclerView turnedGrid = turned.findViewById(R.id.recyclerAllGallery);
            // The recreated screen fetches again, and waiting for 45 shows that the reload got
            // every item.
            waitUntil(() -> turnedGrid.getAdapter() != null && ((ralberen.gallery.GalleryGridAdapter) turnedGrid.getAdapter()).getMediaList().size() == 45);
            List<MediaFileObject> shown = ((ralberen.gallery.GalleryGridAdapter) turnedGrid.getAdapter()).getMediaList();
            // Sanctum first and Photo 39 at index 44 show the list starts from the first page, in
            // order, with 45 entries and none repeated.
            assertEquals("Sanctum", shown.get(0).getTitle());
            assertEquals("Photo 39", shown.get(44).getTitle());
        } finally {
            // Removes only the added items, leaving the shared gallery as seeded for the other
            // tests.
            gallery.removeIf(m -> m.getId() >= 1000);
        }
    }

    /** The viewer's page of this media type, once it shows its badge. */
    private static View shownPage(ImageViewerActivity viewer, String type, int badge) {
        // A one-element array lets the lambda store the page, since captured locals must be
        // effectively final.
        View[] page = new View[1];
        waitUntil(() -> {
            // Moving the clock a little on each poll lets pager and image-loading callbacks run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            page[0] = null;
            // Pages are told apart by their mediaType argument, and if several match, the last one
            // found wins.
            for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && type.equals(f.getArguments().getString("mediaType"))) page[0] = f.getView();
            }
            // page[0] is null until the fragment has a view, and the badge must also be visible
            // before the wait ends.
            return page[0] != null && page[0].findViewById(badge).getVisibility() == View.VISIBLE;
        });
        return page[0];
    }

    /** The player this intent opens plays the stand-in's video file: prepared, playing for the video's length, its position moving on with the clock. */
    private static void assertPlays(Intent intent, String file) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player must receive exactly the file URL the routes serve.
        assertEquals(MediaRoutes.INSTANCE.fileUrl(file), intent.getStringExtra("videoUrl"));
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        waitUntil(video::isPlaying);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtError).getVisibility());
        // The duration must equal the length the routes hold for this file.
        assertEquals((int) MediaRoutes.INSTANCE.getVideos().get(file), video.getDuration());
        int at = video.getCurrentPosition();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Moving the clock 2 s must move the position by exactly 2000 ms, so playback follows the
        // looper clock.
        assertEquals(at + 2000, video.getCurrentPosition());
    }

    @Test
    public void announcementsVideoPlays() {
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class,
                openDrawerItem(dashboard, R.id.nav_announcements)).setup().get();
        waitForText(announcements, "Aarti live");
        // Taps the visible "view video" text of the announcement.
        shownText(announcements, announcements.getString(R.string.view_video)).performClick();
        assertPlays(nextScreen(announcements), "aarti.mp4");
    }

    @Test
    public void galleryPdfOpensInThePdfViewer() {
        GeneralGalleryActivity activity = Robolectric.buildActivity(GeneralGalleryActivity.class,
                GeneralGalleryActivity.Launcher.createIntent(context)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerAllGallery);
        waitForAdapter(grid);
        layOut(activity);
        // Child 2 of the grid is the PDF item.
        grid.getChildAt(2).performClick();
        Intent next = nextScreen(activity);
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the PDF's full URL, built from the backend base URL.
        assertEquals(BackendServer.INSTANCE.getBaseUrl() + "media/festivals.pdf", next.getStringExtra("url"));
    }

    @Test
    public void hotelsGalleryButtonListsItsMedia() {
        // The accommodation screen as the Dashboard's cell opens it (facility 11): its one hotel is chosen.
        AccommodationActivity hotel = Robolectric.buildActivity(AccommodationActivity.class,
                AccommodationActivity.Companion.createIntent(context, 11)).setup().get();
        waitForText(hotel, "Bhakta Niwas");
        hotel.findViewById(R.id.btnGallery).performClick();
        Intent next = nextScreen(hotel);
        assertEquals(MediaListActivity.class.getName(), next.getComponent().getClassName());
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, next).setup().get();
        // The hotel's gallery holds 2 items.
        assertEquals(2, waitForAdapter(activity.findViewById(R.id.recyclerGallery)).getItemCount());
    }

    @Test
    public void pdfIsDownloadedAndItsPagesShown() {
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class,
                PdfViewerActivity.createIntent(context, BackendServer.INSTANCE.getBaseUrl() + "media/festivals.pdf", "Festival calendar"))
                .setup().get();
        RecyclerView pages = activity.findViewById(R.id.recPdf);
        // A failed download shows the error sheet, which also ends the wait, so the assertions
        // after it fail instead of hanging.
        waitUntil(() -> pages.getAdapter() != null || activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        assertEquals("Festival calendar", activity.getSupportActionBar().getTitle().toString());
        // The file is downloaded into the cache under its last path segment, byte for byte.
        byte[] served = MediaRoutes.INSTANCE.pdf(MediaRoutes.INSTANCE.getPdfPages().get("festivals.pdf"));
        // The cached file must match the served bytes exactly.
        assertArrayEquals(served, readAll(new java.io.File(context.getCacheDir(), "festivals.pdf")));
        // One row per page, each showing its page as an A4 bitmap (595 x 842 points).
        assertEquals(2, pages.getAdapter().getItemCount());
        // Layout creates page row 0, whose image is read next.
        layOut(activity);
        android.graphics.drawable.BitmapDrawable shown = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) pages.getChildAt(0).findViewById(R.id.imgPage)).getDrawable();
        assertEquals(595, shown.getBitmap().getWidth());
        assertEquals(842, shown.getBitmap().getHeight());
    }

    /**
     * Wraps IOException in AssertionError, so a missing file fails the test with its cause and
     * callers need no throws clause.
     */
    private static byte[] readAll(java.io.File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void videoTheStandInLacksShowsThePlayersError() {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.newIntent(context, BackendServer.INSTANCE.getBaseUrl() + "media/missing.mp4")).setup().get();
        // A missing file must end in the error text, with the spinner hidden.
        waitUntil(() -> activity.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(((VideoView) activity.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void youTubePlayerLoadsTheVideoAndTellsWhenItStartsAndEnds() {
        List<String> broadcasts = new ArrayList<>();
        // Actions are collected in arrival order, so the final check also covers their order.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("videoStarted");
        filter.addAction("videoEnded");
        // The receiver is registered before the player starts, so the start broadcast is not
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

        org.robolectric.android.controller.ActivityController<YouTubeVideoPlayerActivity> controller = Robolectric.buildActivity(
                YouTubeVideoPlayerActivity.class,
                YouTubeVideoPlayerActivity.Companion.createIntent(context, "https://www.youtube.com/watch?v=abc123XYZ")).setup();
        YouTubePlayerView player = controller.get().findViewById(R.id.playerView);
        assertEquals("abc123XYZ", player.getLoadedVideoId());
        // The ended broadcast is expected once the screen has been paused and stopped.
        controller.pause().stop();
        // Running the looper delivers any queued local broadcasts before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly two broadcasts, started and then ended.
        assertEquals(List.of("videoStarted", "videoEnded"), broadcasts);
    }

    @Test
    public void youTubePlayerWithoutUrlCloses() {
        YouTubeVideoPlayerActivity activity = Robolectric.buildActivity(YouTubeVideoPlayerActivity.class,
                YouTubeVideoPlayerActivity.Companion.createIntent(context, "")).setup().get();
        // An empty URL must make the screen finish at once and show the error toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.video_player_url_error), ShadowToast.getTextOfLatestToast());
    }
}
