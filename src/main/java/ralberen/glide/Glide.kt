/*
 * An alias, so code here names Glide without its full package.
 */
package ralberen.glide

typealias Glide = com.bumptech.glide.Glide
