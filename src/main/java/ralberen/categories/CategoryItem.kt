package ralberen.categories

/** The category list's row and row kind, under the names the category screen imports. */
typealias CategoryItem = ralberen.category.CategoryItem
typealias CategoryItemType = ralberen.category.ItemType
