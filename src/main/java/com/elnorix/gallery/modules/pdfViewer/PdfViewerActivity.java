/*
 * Opens a PDF screen from an intent carrying the extras "url" and "title". The static createIntent
 * and newIntent methods all go through the shared IntentBuilder, and onCreate reads the same two
 * keys back. onCreate sets up the toolbar with the title and, on a first start only, places
 * PdfViewerFragment for the URL in framePdfFragment. The toolbar's up arrow is handled in
 * onOptionsItemSelected.
 */
package com.elnorix.gallery.modules.pdfViewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jainteerthmathura.myprayer.R;

import ralberen.pdfviewer.PdfViewerFragment;

/**
 * Shows one PDF, given by its URL (or a local path), in PdfViewerFragment under a toolbar with the
 * document's title.
 */
public final class PdfViewerActivity extends AppCompatActivity {
    public static final IntentBuilder Companion = new IntentBuilder();

    /** Builds the intents that open this screen. */
    public static final class IntentBuilder {
        public Intent createIntent(Context context, String url, String title) {
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            return intent;
        }

        /** Mask bit 4 leaves the title out. */
        public static Intent createIntent$default(IntentBuilder builder, Context context, String url, String title, int mask) {
            // Bit 4 stands for the title argument: createIntent(context, url) passes mask 4, so
            // the title extra is stored as null and the toolbar later shows an empty title.
            if ((mask & 4) != 0) {
                title = null;
            }
            return builder.createIntent(context, url, title);
        }
    }

    public static Intent createIntent(Context context, String url, String title) {
        return Companion.createIntent(context, url, title);
    }

    public static Intent createIntent(Context context, String url) {
        return IntentBuilder.createIntent$default(Companion, context, url, null, 4);
    }

    public static Intent newIntent(Context context, String url, String title) {
        return Companion.createIntent(context, url, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.general_back_arrow);
            String title = getIntent().getStringExtra("title");
            // A null title becomes an empty string, so a missing extra shows a blank title rather
            // than leaving whatever the action bar held.
            getSupportActionBar().setTitle(title == null ? "" : title);
        }
        // A recreated screen keeps the fragment the system restores.
        if (savedInstanceState == null) {
            // A missing URL reaches the fragment as an empty string, never null.
            String url = getIntent().getStringExtra("url");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framePdfFragment, PdfViewerFragment.Companion.newInstance(url == null ? "" : url))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button; the call still falls through to the
            // superclass, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
