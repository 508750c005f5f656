/*
 * Holds a version number, an algorithm string and a signature byte array, and writes them into a
 * parcel as fields 2 (algorithm), 3 (signature) and 4 (version). AttestationDataCreator reads
 * these fields back in any order and skips ids it does not know.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.parcel.AbstractSafeParcelable;
import ralberen.util.MaterialResources;

public class AttestationData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AttestationData> CREATOR;
    public final int version;
    public final String algorithm;
    public final byte[] signature;

    public AttestationData(String alg, byte[] sig, int ver) {
        this.algorithm = alg;
        this.signature = sig;
        this.version = ver;
    }

    static {
        CREATOR = new AttestationDataCreator();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        MaterialResources.writeString(out, 2, this.algorithm, false);
        // Field 3 is left out when signature is null, and AttestationDataCreator then keeps its
        // byte array null.
        if (this.signature != null) {
            int length = MaterialResources.beginField(out, 3);
            out.writeByteArray(this.signature);
            MaterialResources.finishField(out, length);
        }
        MaterialResources.writeInt(out, 4, this.version);
        MaterialResources.finishField(out, header);
    }
}
