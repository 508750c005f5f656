/*
 * Lets this package refer to the Glide image loader by this name.
 */
package ralberen.c2

typealias Glide = com.bumptech.glide.Glide
