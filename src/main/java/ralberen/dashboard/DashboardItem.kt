package ralberen.dashboard

import android.content.Intent

/**
 * One cell of the home grid: a section header, a timing, or a module cell with its icon and the
 * intent that opens the module. spanned cells take the whole row.
 */
class DashboardItem(
    val sortOrder: Int,
    val title: String,
    val intent: Intent?,
    val cellType: CellType,
    val icon: Int? = null,
    val serviceType: Int? = null,
    var spanned: Boolean = true
) {
    val type: CellType get() = cellType
}
