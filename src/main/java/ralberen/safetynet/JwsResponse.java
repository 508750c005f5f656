/*
 * Wraps a single JWS string and writes it as parcel field 2 inside an object header.
 * JwsResponseCreator reads field 2 back, skips any other ids and leaves the string null when it is
 * absent.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.parcel.AbstractSafeParcelable;
import ralberen.util.MaterialResources;

public final class JwsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<JwsResponse> CREATOR;
    public final String jws;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        MaterialResources.writeString(out, 2, this.jws, false);
        MaterialResources.finishField(out, header);
    }

    public JwsResponse(String s) {
        this.jws = s;
    }

    static {
        CREATOR = new JwsResponseCreator();
    }
}
