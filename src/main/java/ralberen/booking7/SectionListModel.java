/*
 * Pairs a required section type with an optional guest and an optional header, and gives value
 * equality, hashing and a readable string over those three fields. The constructor's mask argument
 * can force the guest or the header to null whatever was passed.
 */
package ralberen.booking7;

import ralberen.b2.Strings;
import ralberen.kotlin.i;
import ralberen.model.Guest;

public final class SectionListModel {

    public final SectionType type;

    public final Guest userObject;

    public final SectionHeader header;

    public SectionListModel(SectionType sectionType, Guest guest, SectionHeader sectionHeader, int mask) {
        // Bit 2 of mask replaces the guest with null and bit 4 replaces the header; mask 6 drops
        // both, and other bits change nothing.
        guest = (mask & 2) != 0 ? null : guest;
        sectionHeader = (mask & 4) != 0 ? null : sectionHeader;
        // A null type stops construction with an exception, so type is never null once built.
        if (sectionType == null) {
            i.a("type");
            throw null;
        }
        this.type = sectionType;
        this.userObject = guest;
        this.header = sectionHeader;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return this == other || (other instanceof SectionListModel && i.a(this.type, ((SectionListModel) other).type) && i.a(this.userObject, ((SectionListModel) other).userObject) && i.a(this.header, ((SectionListModel) other).header));
    }

    @Override // java.lang.Object
    public int hashCode() {
        SectionType sectionType = this.type;
        // Each field's hash, or 0 when null, is folded in with multiplier 31; hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026. The header contributes its identity hash, as SectionHeader
        // overrides no hashCode.
        int typeHash = (sectionType != null ? sectionType.hashCode() : 0) * 31;
        Guest guest = this.userObject;
        int userHash = (typeHash + (guest != null ? guest.hashCode() : 0)) * 31;
        SectionHeader sectionHeader = this.header;
        return userHash + (sectionHeader != null ? sectionHeader.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = Strings.builder("SectionListModel(type=");
        builder.append(this.type);
        builder.append(", userObject=");
        builder.append(this.userObject);
        builder.append(", header=");
        builder.append(this.header);
        builder.append(")");
        return builder.toString();
    }
}
