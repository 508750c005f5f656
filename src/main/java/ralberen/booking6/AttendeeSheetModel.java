/*
 * Value holder pairing one guest type with a guest list and an int maxCount; equals, hashCode and
 * toString are all built from those three fields. The constructor stores the list reference as
 * passed, and it stops with a NullPointerException (raised by throw null) when the type or the
 * list is null.
 */
package ralberen.booking6;

import java.util.ArrayList;

import ralberen.model.Guest;

public final class AttendeeSheetModel {
    public final Guest.GuestType attendeeType;
    /**
     * Not final: reassigning it, or changing the list it points to, changes the results of equals
     * and hashCode, so avoid that while an instance is a hash key.
     */
    public ArrayList<Guest> attendees;
    public final int maxCount;

    public AttendeeSheetModel(Guest.GuestType guestType, ArrayList<Guest> guestList, int i) {
        if (guestType == null) {
            ralberen.le.i.a("type");
            throw null;
        }
        if (guestList == null) {
            ralberen.le.i.a("list");
            throw null;
        }
        this.attendeeType = guestType;
        this.attendees = guestList;
        this.maxCount = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AttendeeSheetModel) {
                AttendeeSheetModel attendeeSheetModel = (AttendeeSheetModel) obj;
                if (ralberen.le.i.a(this.attendeeType, attendeeSheetModel.attendeeType) && ralberen.le.i.a(this.attendees, attendeeSheetModel.attendees)) {
                    if (this.maxCount == attendeeSheetModel.maxCount) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Guest.GuestType guestType = this.attendeeType;
        int i = 0;
        int hashCode = (guestType != null ? guestType.hashCode() : 0) * 31;
        ArrayList<Guest> arrayList = this.attendees;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        // Example: a type hash of 2, an empty ArrayList (hash 1) and maxCount 3 give (2 * 31 + 1)
        // * 31 + 3 = 1956.
        return ((hashCode + i) * 31) + Integer.hashCode(this.maxCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserBottomSheetModel(type=");
        sb.append(this.attendeeType);
        sb.append(", list=");
        sb.append(this.attendees);
        sb.append(", maxCount=");
        sb.append(this.maxCount);
        sb.append(")");
        return sb.toString();
    }
}
