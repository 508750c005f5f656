package ralberen.order

/**
 * A product category of the e-shop, or one of its sub-categories (then categoryId is the parent
 * category's id): the name the screens use for CategoryObject.
 */
typealias Category = CategoryObject
