package ralberen.cart

/** The add-to-cart answer's data: the JSON object the e-shop repository returns. */
typealias AddToCartResponse = ralberen.h9.r
