/*
 * Wraps a header text that cannot be reassigned after construction.
 */
package ralberen.booking7;

public class SectionHeader {

    public final String text;

    public SectionHeader(String text) {
        this.text = text;
    }
}
