/*
 * Fixed set of three event categories; ordinal order follows declaration order.
 */
package ralberen.model;

public enum EventCategory {
    FACILITY,
    ACTIVITY,
    DEFAULT
}
