/*
 * Generic marker type with no methods, parameterised by T.
 */
package ralberen.event2;

public interface EventHandler<T> {

}
