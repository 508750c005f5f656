/*
 * Empty interface that declares no methods and serves only as a shared type.
 */
package ralberen.event2;

public interface EventListener {

}
