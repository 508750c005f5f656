package ralberen.bi;

/**
 * A chapter of a publication as the chapter pager pages it: a link to the chapter's resource
 * (ralberen.reader.ChapterRef).
 */
public class ChapterRef extends ralberen.reader.ChapterRef {
    public ChapterRef(Location location) {
        super(location);
    }
}
