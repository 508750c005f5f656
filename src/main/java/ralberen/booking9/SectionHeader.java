package ralberen.booking9;

/**
 * Holds the title text for a HEADER row. The title is not checked for null.
 */
public class SectionHeader {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
