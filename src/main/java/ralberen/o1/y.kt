/*
 * Re-exports ralberen.livedata.y, type parameter kept, under package ralberen.o1.
 */
package ralberen.o1

typealias y<T> = ralberen.livedata.y<T>
