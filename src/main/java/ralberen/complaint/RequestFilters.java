/*
 * Holds paging, sorting and filter settings for a request, which Gson serializes under the
 * SerializedName keys; isCurrent has no annotation, so it is serialized under its own field name.
 * Fields are public and mutable. nextPage advances the page in place, and equality and hashing
 * cover all seven fields.
 */
package ralberen.complaint;

import ralberen.b2.Strings;
import ralberen.kotlin.i;

public final class RequestFilters {

    @com.google.gson.annotations.SerializedName("PageIndex")
    public int pageIndex;
    @com.google.gson.annotations.SerializedName("TypeId")
    public int typeId;
    @com.google.gson.annotations.SerializedName("LocationId")
    public int locationId;

    @com.google.gson.annotations.SerializedName("PageLength")
    public int pageLength;
    @com.google.gson.annotations.SerializedName("ColumnName")
    public String colName;
    @com.google.gson.annotations.SerializedName("Ascending")
    public boolean isAscending;
    public boolean isCurrent;

    public RequestFilters(int pageIndex, int typeId, int locationId, int pageLength, String colName, boolean isAscending, boolean isCurrent, int mask) {
        // Each mask bit substitutes a default for one argument: 1 gives page 1, 2 typeId -1, 4
        // locationId -1, 8 page length 10, 16 column "ID", 32 descending order; isCurrent has no
        // default bit. For example, mask 9 gives page 1 with length 10.
        pageIndex = (mask & 1) != 0 ? 1 : pageIndex;
        typeId = (mask & 2) != 0 ? -1 : typeId;
        locationId = (mask & 4) != 0 ? -1 : locationId;
        pageLength = (mask & 8) != 0 ? 10 : pageLength;
        colName = (mask & 16) != 0 ? "ID" : colName;
        isAscending = (mask & 32) != 0 ? false : isAscending;
        // The check runs after the defaults, so a null colName is accepted when bit 16 is set;
        // otherwise construction fails with an exception.
        if (colName == null) {
            i.a("colName");
            throw null;
        }
        this.pageIndex = pageIndex;
        this.typeId = typeId;
        this.locationId = locationId;
        this.pageLength = pageLength;
        this.colName = colName;
        this.isAscending = isAscending;
        this.isCurrent = isCurrent;
        // The type id is derived from isCurrent and overrides the value passed in
        this.typeId = !this.isCurrent ? 2 : 1;
    }

    public final int getPageLength() {
        return this.pageLength;
    }

    public final void nextPage() {
        // With the default start page of 1, the first call moves to page 2. Since equals and
        // hashCode include pageIndex, this changes the object's hash while it may sit in a hashed
        // collection.
        this.pageIndex++;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return this == other || (other instanceof RequestFilters && this.pageIndex == ((RequestFilters) other).pageIndex && this.typeId == ((RequestFilters) other).typeId && this.locationId == ((RequestFilters) other).locationId && this.pageLength == ((RequestFilters) other).pageLength && i.areEqual(this.colName, ((RequestFilters) other).colName) && this.isAscending == ((RequestFilters) other).isAscending && this.isCurrent == ((RequestFilters) other).isCurrent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, with booleans as 1 or 0;
        // pageIndex 1 and typeId 2 give 1*31+2 = 33 before the next multiply. Int overflow simply
        // wraps.
        int numbersHash = ((((((this.pageIndex * 31) + this.typeId) * 31) + this.locationId) * 31) + this.pageLength) * 31;
        String colName = this.colName;
        int nameHash = (numbersHash + (colName != null ? colName.hashCode() : 0)) * 31;
        int ascendingHash = (nameHash + (this.isAscending ? 1 : 0)) * 31;
        return ascendingHash + (this.isCurrent ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = Strings.builder("RequestFilters(pageIndex=");
        builder.append(this.pageIndex);
        builder.append(", typeId=");
        builder.append(this.typeId);
        builder.append(", locationId=");
        builder.append(this.locationId);
        builder.append(", pageLength=");
        builder.append(this.pageLength);
        builder.append(", colName=");
        builder.append(this.colName);
        builder.append(", isAscending=");
        builder.append(this.isAscending);
        builder.append(", isCurrent=");
        builder.append(this.isCurrent);
        builder.append(")");
        return builder.toString();
    }
}
