package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

public final class CertificateBatchCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        long timestamp = 0;
        AttestationData[] batch = null;
        boolean complete = false;
        int ttl = 0;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    timestamp = MaterialResources.readLong(in, readInt);
                    break;
                case '\u0003':
                    batch = MaterialResources.createTypedArray(in, readInt, AttestationData.CREATOR);
                    break;
                case '\u0004':
                    ttl = MaterialResources.readInt(in, readInt);
                    break;
                case '\u0005':
                    complete = MaterialResources.readBoolean(in, readInt);
                    break;
                default:
                    MaterialResources.skipUnknownField(in, readInt);
                    break;
            }
        }
        MaterialResources.ensureAtEnd(in, end);
        return new CertificateBatch(timestamp, batch, ttl, complete);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CertificateBatch[size];
    }
}
