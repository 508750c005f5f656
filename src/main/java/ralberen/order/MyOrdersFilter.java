/*
 * Paging and sorting request sent as JSON with capitalised keys: search text, 1-based page index,
 * page size, sort direction and sort column. The six-argument constructor takes a bitmask that
 * picks which arguments are replaced by defaults, and the no-argument constructor sets all five
 * bits, so it yields "", page 1, 25 rows, descending by "ID". Only pageIndex has a setter, but
 * every field is public. Equality and hashing cover all five fields, so two filters that differ
 * only in page compare unequal.
 */
package ralberen.order;

public final class MyOrdersFilter {

    @com.google.gson.annotations.SerializedName("SearchText")
    public String searchText;
    @com.google.gson.annotations.SerializedName("PageIndex")
    public int pageIndex;
    @com.google.gson.annotations.SerializedName("PageLength")
    public int pageLength;
    @com.google.gson.annotations.SerializedName("Ascending")
    public boolean ascending;
    @com.google.gson.annotations.SerializedName("ColumnName")
    public String columnName;


    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageLength() {
        return this.pageLength;
    }


    /**
     * True for the same instance; otherwise every field must match, with the two strings compared
     * through le.i.a and the int and boolean fields compared with ==.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MyOrdersFilter) {
                MyOrdersFilter other = (MyOrdersFilter) o;
                if (ralberen.le.i.a((Object) this.searchText, (Object) other.searchText) && this.pageIndex == other.pageIndex && this.pageLength == other.pageLength && this.ascending == other.ascending && ralberen.le.i.a((Object) this.columnName, (Object) other.columnName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order as ((((h(searchText) * 31 + pageIndex) * 31 +
     * pageLength) * 31 + asc) * 31 + h(columnName), where a null string counts as 0 and asc is 1
     * or 0; int arithmetic wraps on overflow.
     */
    public int hashCode() {
        String text = this.searchText;
        int result = ((text != null) ? text.hashCode() : 0) * 31;
        int value = this.pageIndex;
        int partial = ((result + value) * 31 + this.pageLength) * 31;
        boolean isAscending = this.ascending;
        int ascendingValue = isAscending ? 1 : 0;
        if (isAscending) {
            ascendingValue = 1;
        }

        result = ascendingValue;
        value = (partial + result) * 31;
        text = this.columnName;
        return value + ((text != null) ? text.hashCode() : 0);
    }

    public String toString() {
        return "MyOrdersFilter(filter=" + this.searchText + ", pageIndex=" + this.pageIndex + ", pageLength=" + this.pageLength + ", isAscending=" + this.ascending + ", columnName=" + this.columnName + ")";
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public MyOrdersFilter(String searchText, int pageIndex, int pageLength, boolean ascending, String columnName, int defaults) {
        // Bit values are 1 searchText, 2 pageIndex, 4 pageLength, 8 ascending and 16 columnName;
        // for example, defaults = 4 keeps every argument except pageLength, which becomes 25.
        if ((defaults & 1) != 0) {
            searchText = "";
        }

        if ((defaults & 2) != 0) {
            pageIndex = 1;
        }

        if ((defaults & 4) != 0) {
            pageLength = 25;
        }

        if ((defaults & 8) != 0) {
            ascending = false;
        }

        if ((defaults & 16) != 0) {
            columnName = "ID";
        }

        this.searchText = searchText;
        this.pageIndex = pageIndex;
        this.pageLength = pageLength;
        this.ascending = ascending;
        this.columnName = columnName;
    }

    public MyOrdersFilter() {
        // 31 = 1 + 2 + 4 + 8 + 16 sets every default bit, so the null, 0 and false arguments
        // passed here are all discarded.
        this(null, 0, 0, false, null, 31);
    }
}
