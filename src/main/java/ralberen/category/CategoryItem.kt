package ralberen.category

import ralberen.order.Category

/** One row of the category list: a category, or one of its sub-categories (type says which). */
class CategoryItem(val category: Category, val type: ItemType)

/** The row kinds of the category list; the view type is the ordinal. */
enum class ItemType { CATEGORY, SUB_CATEGORY }
