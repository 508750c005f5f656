package ralberen.order

/** One row of the user's order list: the name the screens use for MyOrdersObject. */
typealias Order = MyOrdersObject
