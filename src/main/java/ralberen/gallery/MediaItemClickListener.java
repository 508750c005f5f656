/*
 * Opens the tapped gallery cell in a viewer activity, started from the item view's context. A PDF
 * item goes to the PDF viewer with its file path. Any other item opens the image viewer over the
 * adapter's non-PDF items, starting at the tapped one.
 */
package ralberen.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.Collection;

import ralberen.facility.ImageViewerLauncher;
import ralberen.facility.MediaType;
import ralberen.media.MediaFileObject;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaFileObject mediaItem;
    public final View itemView;
    public final GalleryCellAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Context context = itemView.getContext();
        Intent createIntent;
        // The type is checked on the stored item, while the path and the start index come from the
        // adapter list at the stored position.
        if (MediaType.PDF.equalsTo(mediaItem.getFileType())) {
            PdfViewerActivity.IntentBuilder pdfIntentBuilder = PdfViewerActivity.Companion;
            Context itemContext = itemView.getContext();
            createIntent = PdfViewerActivity.IntentBuilder.createIntent$default(pdfIntentBuilder, itemContext, adapter.mediaList.get(position).getFilePath(), null, 4);
        } else {
            // PDFs are removed before indexOf. Example: for a list of image, PDF, image and
            // position 2, the filtered list holds two images and the start index is 1.
            ArrayList<MediaFileObject> viewableMedia = new ArrayList<>();
            Collection<MediaFileObject> nonPdfMedia = new ArrayList<>();
            for (MediaFileObject mediaFileObject : adapter.mediaList) {
                if (!MediaType.PDF.equalsTo(mediaFileObject.getFileType())) {
                    nonPdfMedia.add(mediaFileObject);
                }
            }
            viewableMedia.addAll(nonPdfMedia);
            ImageViewerLauncher launcher = ImageViewerLauncher.instance;
            Context itemContext = itemView.getContext();
            createIntent = ImageViewerLauncher.createIntent$default(launcher, itemContext, viewableMedia, viewableMedia.indexOf(adapter.mediaList.get(position)), null, null, 24);
        }
        context.startActivity(createIntent);
    }

    public MediaItemClickListener(MediaFileObject mediaFileObject, View view, GalleryCellAdapter galleryCellAdapter, int i) {
        this.mediaItem = mediaFileObject;
        this.itemView = view;
        this.adapter = galleryCellAdapter;
        this.position = i;
    }
}
