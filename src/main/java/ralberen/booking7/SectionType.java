/*
 * Distinguishes item entries from header entries in a section list model.
 */
package ralberen.booking7;

public enum SectionType {
    ITEM,
    HEADER
}
