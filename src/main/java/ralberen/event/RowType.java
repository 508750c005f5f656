/*
 * Two kinds of row, item or header, that SectionItem carries as its type.
 */
package ralberen.event;

public enum RowType {
    ITEM,
    HEADER
}
