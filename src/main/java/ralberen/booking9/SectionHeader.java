/*
 * Wraps a section title. Two headers are equal and hash alike when their titles are equal,
 * including when both titles are null.
 */
package ralberen.booking9;

import java.util.Objects;

public class SectionHeader {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionHeader)) return false;
        return Objects.equals(title, ((SectionHeader) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }
}
