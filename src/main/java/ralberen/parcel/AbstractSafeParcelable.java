package ralberen.parcel;

/**
 * Convenience class providing a {@code describeContents()} implementation returning 0 for
 * subclasses of {@link SafeParcelable}.
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {
    /**
     * This always returns 0 and is final, so subclasses cannot report special contents.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
