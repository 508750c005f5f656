/*
 * An alias, so code here names Glide's RequestOptions without its package.
 */
package ralberen.glideoptions

typealias RequestOptions = com.bumptech.glide.request.RequestOptions
