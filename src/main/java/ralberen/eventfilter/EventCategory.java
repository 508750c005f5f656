/*
 * Names the three event categories a listing can be filtered by: past, upcoming and the user's
 * own.
 */
package ralberen.eventfilter;

public enum EventCategory {
    PAST,
    UPCOMING,
    MYEVENTS;
}
