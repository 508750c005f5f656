/*
 * Carries a timestamp, an AttestationData array, a ttl and a completion flag as parcel fields 2 to
 * 5. CertificateBatchCreator reads them back and decodes the array with AttestationData.CREATOR.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.parcel.AbstractSafeParcelable;
import ralberen.util.MaterialResources;

public final class CertificateBatch extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificateBatch> CREATOR;
    public final AttestationData[] batch;
    public final boolean complete;
    public final long timestamp;
    public final int ttl;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        MaterialResources.writeLong(out, 2, this.timestamp);
        MaterialResources.writeTypedArray(out, 3, this.batch, flags, false);
        MaterialResources.writeInt(out, 4, this.ttl);
        MaterialResources.writeBoolean(out, 5, this.complete);
        MaterialResources.finishField(out, header);
    }

    public CertificateBatch(long timestamp, AttestationData[] batch, int ttl, boolean complete) {
        this.timestamp = timestamp;
        this.batch = batch;
        this.complete = complete;
        // ttl is kept only for a complete batch and is otherwise forced to -1, so reading a parcel
        // with complete false gives ttl -1 whatever field 4 held.
        if (complete) {
            this.ttl = ttl;
        } else {
            this.ttl = -1;
        }
    }

    static {
        CREATOR = new CertificateBatchCreator();
    }
}
