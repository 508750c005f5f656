package ralberen.addrequestviews

import com.jainteerthmathura.myprayer.R

/** The add-request layouts under the holder name CategoryAdapter uses. */
object Layouts {
    val category_name_cell = R.layout.category_name_cell
}
