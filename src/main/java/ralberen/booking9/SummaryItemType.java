/*
 * The row kinds a SectionListModel can carry: an ITEM row or a HEADER row.
 */
package ralberen.booking9;

public enum SummaryItemType {
    ITEM,
    HEADER
}
