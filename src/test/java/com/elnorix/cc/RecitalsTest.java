/*
 * Drives the recitals list end to end under Robolectric. A signed-in context opens
 * RecitalsActivity, and the first row is clicked to launch FolioActivity. The reader then advances
 * one chapter and is torn down, and the test checks the value stored under the "lrloc" key of the
 * "gpf" preferences. The list activity is then rebuilt from the same context and the same row is
 * clicked again, so the second reader must open at the chapter the first one saved. Each screen
 * change is read from the application's started-activity queue, which is why every launch is first
 * peeked at and then taken.
 */
package com.elnorix.cc;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calbetra.recyclerextended.RecyclerViewExtended;
import com.elnorix.ralberen.modules.religiousRecitals.RecitalsActivity;
import com.elnorix.info.ScreenSupport;
import com.folioreader.ui.activity.FolioActivity;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecitalsTest extends ScreenSupport {

    @Test
    public void listFromStandInAndEpubPositionStoredAndRestored() {
        // The same context is reused for the second visit, so the preference written by the first
        // reader is visible to it.
        Context context = signedIn();
        ActivityController<RecitalsActivity> controller = Robolectric.buildActivity(RecitalsActivity.class,
                new Intent(context, RecitalsActivity.class)).setup();
        RecitalsActivity activity = controller.get();
        RecyclerViewExtended recycler = activity.findViewById(R.id.recyclerRecitals);
        // The adapter is filled asynchronously, so each poll lays the activity out again until a
        // row view exists; without this getChildAt(0) would return null.
        waitUntil(() -> { layOut(activity); return recycler.getAdapter() != null && recycler.getChildCount() > 0; });
        assertEquals("Recital 1", ((TextView) recycler.getChildAt(0).findViewById(R.id.txtMediaName)).getText().toString());

        // tap the first e-book: it is downloaded and opened in the reader
        recycler.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity on the
        // next line can still take it; polling with get would remove it first.
        waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent reader = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), reader.getComponent().getClassName());
        ActivityController<FolioActivity> book = Robolectric.buildActivity(FolioActivity.class, reader).setup();
        java.io.File epub = new java.io.File(reader.getStringExtra("com.folioreader.path"));
        // The failure message carries the file path and its length, so a wrong chapter count shows
        // whether the download came out empty or short.
        assertEquals("chapters of " + epub + " (" + epub.length() + " bytes)", 3, book.get().getChapters().size());
        assertEquals(0, book.get().getChapter());
        // One Next click moves the reader from index 0 to index 1, the index the reopened reader
        // must report at the end.
        book.get().getNextButton().performClick();
        book.pause().stop().destroy(); // leaving the reader reports where it stands

        String saved = context.getSharedPreferences("gpf", Context.MODE_PRIVATE).getString("lrloc", null);
        // Only the decoded value is checked, and it only needs to contain chapter2.xhtml; nothing
        // else in the stored position is asserted.
        assertTrue(ralberen.utils.DateUtils2.decode(saved).contains("chapter2.xhtml"));

        // back on the list later: the position is restored and the reader opens there
        controller.pause().stop().destroy();
        // Only what was saved to preferences carries over to this new instance, because the first
        // list activity has been destroyed.
        RecitalsActivity again = Robolectric.buildActivity(RecitalsActivity.class, new Intent(context, RecitalsActivity.class)).setup().get();
        RecyclerViewExtended list2 = again.findViewById(R.id.recyclerRecitals);
        waitUntil(() -> { layOut(again); return list2.getAdapter() != null && list2.getChildCount() > 0; });
        list2.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(again.getApplication()).peekNextStartedActivity() != null);
        FolioActivity reopened = Robolectric.buildActivity(FolioActivity.class, shadowOf(again.getApplication()).getNextStartedActivity()).setup().get();
        // Index 1 matches the single Next click made in the first reader, which shows the saved
        // position was read back.
        assertEquals(1, reopened.getChapter());
    }
}
