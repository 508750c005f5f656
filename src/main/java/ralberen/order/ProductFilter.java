/*
 * Paging, sorting and category request for a product listing, serialised with capitalised JSON
 * keys. The eight-argument constructor uses a seven-bit mask to swap chosen arguments for
 * defaults; the no-argument constructor sets every bit and so yields "", page 1, 20 rows, category
 * 0, subcategory 0, ascending, sorted by "ID". Unlike the order filter, the default direction here
 * is ascending and the default page size is 20. Only pageIndex has a setter, though every field is
 * public.
 */
package ralberen.order;

public final class ProductFilter {

    @com.google.gson.annotations.SerializedName("SearchText")
    public String searchText;
    @com.google.gson.annotations.SerializedName("PageIndex")
    public int pageIndex;
    @com.google.gson.annotations.SerializedName("PageLength")
    public int pageLength;
    @com.google.gson.annotations.SerializedName("ProductCategoryId")
    public int categoryId;
    @com.google.gson.annotations.SerializedName("ProductSubCategoryId")
    public int subCategoryId;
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
     * A different instance is equal only when the strings match through le.i.a and the four ints
     * and the boolean are identical.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProductFilter) {
                ProductFilter other = (ProductFilter) o;
                if (ralberen.le.i.a((Object) this.searchText, (Object) other.searchText) && this.pageIndex == other.pageIndex && this.pageLength == other.pageLength && this.categoryId == other.categoryId && this.subCategoryId == other.subCategoryId && this.ascending == other.ascending && ralberen.le.i.a((Object) this.columnName, (Object) other.columnName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields as ((((((h(searchText) * 31 + pageIndex) * 31 + pageLength) * 31 +
     * categoryId) * 31 + subCategoryId) * 31 + asc) * 31 + h(columnName), with asc as 1 or 0 and a
     * null string as 0.
     */
    public int hashCode() {
        String text = this.searchText;
        int result = ((text != null) ? text.hashCode() : 0) * 31;
        int value = this.pageIndex;
        int partial = ((((result + value) * 31 + this.pageLength) * 31 + this.categoryId) * 31 + this.subCategoryId) * 31;
        value = this.ascending ? 1 : 0;
        int withAscending = (partial + value) * 31;
        text = this.columnName;
        value = (withAscending + ((text != null) ? text.hashCode() : 0));
        return value;
    }

    public String toString() {
        return "ProductFilter(filter=" + this.searchText + ", pageIndex=" + this.pageIndex + ", pageLength=" + this.pageLength + ", categoryId=" + this.categoryId + ", subCategoryId=" + this.subCategoryId + ", isAscending=" + this.ascending + ", columnName=" + this.columnName + ")";
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public ProductFilter(String searchText, int pageIndex, int pageLength, int categoryId, int subCategoryId, boolean ascending, String columnName, int defaults) {
        // Bit values are 1 searchText, 2 pageIndex, 4 pageLength, 8 categoryId, 16 subCategoryId,
        // 32 ascending and 64 columnName; for example, defaults = 6 sets pageIndex to 1 and
        // pageLength to 20 and keeps the other arguments.
        if ((defaults & 1) != 0) {
            searchText = "";
        }

        if ((defaults & 2) != 0) {
            pageIndex = 1;
        }

        if ((defaults & 4) != 0) {
            pageLength = 20;
        }

        if ((defaults & 8) != 0) {
            categoryId = 0;
        }

        if ((defaults & 16) != 0) {
            subCategoryId = 0;
        }

        if ((defaults & 32) != 0) {
            ascending = true;
        }

        if ((defaults & 64) != 0) {
            columnName = "ID";
        }

        this.searchText = searchText;
        this.pageIndex = pageIndex;
        this.pageLength = pageLength;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.ascending = ascending;
        this.columnName = columnName;
    }

    public ProductFilter() {
        // 127 = 1 + 2 + 4 + 8 + 16 + 32 + 64 sets all seven default bits, so none of the
        // placeholder arguments passed here are kept.
        this(null, 0, 0, 0, 0, false, null, 127);
    }
}
