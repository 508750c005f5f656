/* Stand-in for Play services' Preconditions and SafeParcelWriter (obfuscated name; Play services are not served on Maven Central). */
package ralberen.x1;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

/**
 * Play services' Preconditions.checkNotNull (c) and SafeParcelWriter under its obfuscated names:
 * a(out) begins the object header, k(out, id) a field, l(out, start) finishes either; a(out, id,
 * value...) writes an int, a boolean or a parcelable field.
 */
public final class w {
    public static <T> T c(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static int a(Parcel out) {
        return MaterialResources.beginObjectHeader(out);
    }

    public static int k(Parcel out, int id) {
        return MaterialResources.beginField(out, id);
    }

    public static void l(Parcel out, int start) {
        MaterialResources.finishField(out, start);
    }

    public static void a(Parcel out, int id, int value) {
        MaterialResources.writeInt(out, id, value);
    }

    public static void a(Parcel out, int id, boolean value) {
        MaterialResources.writeBoolean(out, id, value);
    }

    public static void a(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        MaterialResources.writeParcelable(out, id, value, flags, writeNull);
    }

    private w() {}
}
