/*
 * Holds a title and a count, both final and set in the constructor.
 */
package ralberen.event;

public class SectionHeader {
    public final String title;
    public final int count;

    public SectionHeader(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
