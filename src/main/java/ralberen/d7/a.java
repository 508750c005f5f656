package ralberen.d7;

import ralberen.parcel.AbstractSafeParcelable;

/**
 * Play services' AbstractSafeParcelable.
 */
public abstract class a extends AbstractSafeParcelable {
}
