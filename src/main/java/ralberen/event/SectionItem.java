/*
 * A list row value made of a RowType, an optional Guest payload and an optional SectionHeader. The
 * constructor can replace either optional argument with null through a bit mask. equals and
 * hashCode both cover all three fields, so two rows with the same type, guest and header compare
 * equal.
 */
package ralberen.event;

import ralberen.kotlin.i;
import ralberen.model.Guest;

public final class SectionItem {

    public final RowType type;
    public final Guest payload;
    public final SectionHeader header;

    /**
     * Bit 2 drops the guest and bit 4 drops the header, while bit 1 is never read; a mask of 6
     * yields a row with both set to null.
     */
    public SectionItem(RowType type, Guest userObject, SectionHeader header, int defaultsMask) {
        // Set bits mark arguments that fall back to their default (null).
        if ((defaultsMask & 2) != 0) {
            userObject = null;
        }
        if ((defaultsMask & 4) != 0) {
            header = null;
        }
        this.type = type;
        this.payload = userObject;
        this.header = header;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SectionItem) {
                SectionItem that = (SectionItem)other;
                if (i.a(this.type, that.type) && i.a(this.payload, that.payload) && i.a(this.header, that.header)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String toString() {
        return "SectionListModel(type=" + this.type + ", userObject=" + this.payload + ", header=" + this.header + ")";
    }

    @Override
    public int hashCode() {
        RowType type = this.type;
        int typeHash;
        if (type != null) {
            typeHash = type.hashCode();
        } else {
            typeHash = 0;
        }

        // Folds the fields as ((typeHash*31)+payloadHash)*31+headerHash, with a null field
        // counting as 0; a type hash of 5 with both others null gives 5*31*31 = 4805.
        int result = typeHash * 31;
        Guest payload = this.payload;
        int fieldHash;
        if (payload != null) {
            fieldHash = payload.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        SectionHeader header = this.header;
        if (header != null) {
            fieldHash = header.hashCode();
        } else {
            fieldHash = 0;
        }

        return result + fieldHash;
    }
}
