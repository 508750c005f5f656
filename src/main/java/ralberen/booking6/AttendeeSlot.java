/*
 * Section header entry that also carries a guest type and a second count. The name and first count
 * go to SectionHeader, and a null name or type ends construction with a NullPointerException.
 */
package ralberen.booking6;

import ralberen.event.SectionHeader;
import ralberen.model.Guest;

public final class AttendeeSlot extends SectionHeader {
    public final Guest.GuestType attendeeType;
    public final int count2;

    public AttendeeSlot(String name, int count, int count2, Guest.GuestType attendeeType) {
        super(name, count);
        if (name == null) {
            ralberen.le.i.a("name");
            throw null;
        }
        if (attendeeType == null) {
            ralberen.le.i.a("attendeesType");
            throw null;
        }

        this.count2 = count2;
        this.attendeeType = attendeeType;
    }
}
