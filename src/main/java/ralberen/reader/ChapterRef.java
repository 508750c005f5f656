package ralberen.reader;

/**
 * A link to a resource of a publication, with where it is and what it holds.
 */
public class ChapterRef {
    public final Location location;

    public ChapterRef(Location location) {
        this.location = location;
    }

    public static class Location {
        public final LinkInfo linkInfo;

        public Location(LinkInfo linkInfo) {
            this.linkInfo = linkInfo;
        }
    }
}
