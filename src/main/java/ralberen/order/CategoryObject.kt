/*
 * Models a product category that Gson parses from JSON, with its subcategories nested recursively
 * as further CategoryObject instances. It is Parcelable, so a whole category tree can travel in a
 * Parcel. Writing goes depth-first through writeToParcel, and reading goes depth-first through the
 * Parcel constructor.
 */
package ralberen.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryObject (
        @SerializedName("id")
        var id: Int?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("productSubCategories")
        var subCategoryList: List<CategoryObject>?,
        @SerializedName("productCategoryId")
        var categoryId: Int?
) : Parcelable {
    /**
     * The subcategory list is read as a presence flag, then a size, then that many children. Each
     * child is built by CREATOR, which recurses back into this constructor.
     */
    constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else mutableListOf<CategoryObject>().apply { parcel.readInt().let { size -> repeat(size) { add(CREATOR.createFromParcel(parcel)) } } },
    if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(description)
        // Example: two children with no subcategories write 1 and then 2, followed by each child's
        // own fields, and each child ends with a 0 flag for its empty list.
        subCategoryList?.let { parcel.writeInt(1);parcel.writeInt(it.size); it.forEach { it.writeToParcel(parcel, 0) } } ?: parcel.writeInt(0);
        // Written after the subcategories, so the reader gets it only after the whole nested tree
        // has been consumed.
        categoryId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryObject> {
        override fun createFromParcel(parcel: Parcel): CategoryObject {
            return CategoryObject(parcel)
        }

        override fun newArray(size: Int): Array<CategoryObject?> {
            return arrayOfNulls(size)
        }
    }
}
