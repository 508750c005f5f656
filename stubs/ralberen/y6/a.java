/* Stand-in for Play services' ConnectionResult (obfuscated name; Play services are not served on Maven Central). */
package ralberen.y6;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;
import ralberen.x1.w;

/**
 * Play services' ConnectionResult: the status code of a connection attempt, with its message.
 */
public final class a extends ralberen.d7.a {
    public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
        @Override
        public a createFromParcel(Parcel in) {
            int end = MaterialResources.validateObjectHeader(in);
            int statusCode = 0;
            String message = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch (header & 0xFFFF) {
                    case 1:
                        statusCode = MaterialResources.readInt(in, header);
                        break;
                    case 2:
                        message = MaterialResources.createString(in, header);
                        break;
                    default:
                        MaterialResources.skipUnknownField(in, header);
                        break;
                }
            }
            MaterialResources.ensureAtEnd(in, end);
            return new a(statusCode, message);
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };

    /**
     * Unlike ConnectionResult, this stub carries only a status code and a message: there is no
     * resolution PendingIntent, so nothing here can start a fix-up activity.
     */
    public final int statusCode;
    public final String message;

    public a(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof a)) {
            return false;
        }
        a other = (a) o;
        return statusCode == other.statusCode && java.util.Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(statusCode, message);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = w.a(out);
        w.a(out, 1, statusCode);
        MaterialResources.writeString(out, 2, message, false);
        w.l(out, header);
    }
}
