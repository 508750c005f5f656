/*
 * Supplies pager pages from a list of media files: a() reports the list size, and b(i) builds an
 * ImageFragment for item i from its path and type.
 */
package ralberen.gallery;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ralberen.facility.MediaType;
import androidx.fragment.app.FragmentManager;
import ralberen.k1.p;
import ralberen.media.MediaFileObject;

public final class MediaPagerAdapter extends p {
    public final ArrayList<MediaFileObject> mediaList;

    @Override
    public int a() {
        return mediaList.size();
    }

    @Override
    public Fragment b(int i) {
        MediaFileObject mediaFileObject = mediaList.get(i);
        ImageFragment.Companion companion = ImageFragment.Companion;
        String filePath = mediaFileObject.getFilePath();
        String fileType = mediaFileObject.getFileType();
        // A thumbnail path is passed only for YouTube videos and PDFs; every other type gets null.
        return companion.newInstance(filePath, fileType, MediaType.YOUTUBE_VIDEO.equalsTo(fileType) || MediaType.PDF.equalsTo(mediaFileObject.getFileType()) ? mediaFileObject.getThumbnailPath() : null);
    }

    /**
     * The list is stored by reference, not copied, so later changes to it change the page count.
     */
    public MediaPagerAdapter(FragmentManager fragmentManager, ArrayList<MediaFileObject> arrayList) {
        super(fragmentManager, 1);
        this.mediaList = arrayList;
    }
}
