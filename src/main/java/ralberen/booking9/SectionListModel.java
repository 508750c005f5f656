/*
 * Describes one row of a sectioned summary list: its SummaryItemType plus an optional Guest and an
 * optional SectionHeader, compared by value over all three. The constructor's bit mask lets
 * callers leave out the guest or the header.
 */
package ralberen.booking9;

import ralberen.kotlin.Intrinsics;
import ralberen.model.Guest;
import ralberen.text.Strings;

public final class SectionListModel {
    public final SummaryItemType type;
    public final Guest userObject;
    public final SectionHeader header;

    public SectionListModel(SummaryItemType type, Guest userObject, SectionHeader header, int mask) {

        // Bit 2 discards the passed userObject and bit 4 discards the passed header, whatever
        // values were given. For example, mask 6 nulls both, mask 0 keeps both, and other bits are
        // ignored.
        if ((mask & 2) != 0) {
            userObject = null;
        }

        if ((mask & 4) != 0) {
            header = null;
        }

        // A null type never reaches the field; the constructor ends, at the latest, in the
        // NullPointerException raised by throw null.
        if (type == null) {
            Intrinsics.checkNotNullParameter("type");
            throw null;
        }
        this.type = type;
        this.userObject = userObject;
        this.header = header;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SectionListModel) {
                SectionListModel that = (SectionListModel) other;
                if (Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.userObject, that.userObject) && Intrinsics.areEqual(this.header, that.header)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int typeHash = this.type != null ? this.type.hashCode() : 0;
        int result = typeHash * 31;
        Guest user = this.userObject;
        result = (result + (user != null ? user.hashCode() : 0)) * 31;
        SectionHeader sectionHeader = this.header;
        return result + (sectionHeader != null ? sectionHeader.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.newBuilder("SectionListModel(type=").append(this.type).append(", userObject=")
                .append(this.userObject).append(", header=").append(this.header).append(")").toString();
    }
}
