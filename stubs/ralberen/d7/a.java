/* Stand-in for Play services' AbstractSafeParcelable (obfuscated name; Play services are not served on Maven Central). */
package ralberen.d7;

import ralberen.parcel.AbstractSafeParcelable;

/**
 * Play services' AbstractSafeParcelable.
 */
public abstract class a extends AbstractSafeParcelable {
}
