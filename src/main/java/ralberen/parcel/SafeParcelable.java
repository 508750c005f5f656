package ralberen.parcel;

import android.os.Parcelable;

/**
 * A {@link Parcelable} that writes {@link #NULL} for a null field.
 */
public interface SafeParcelable extends Parcelable {
    /**
     * Used when a parcelable field is null to indicate to the reader that no data can be expected
     * for this field.
     */
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
