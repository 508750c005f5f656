package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

public final class AttestationDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        int version = 0;
        byte[] bytes = null;
        String str = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    str = MaterialResources.createString(in, readInt);
                    break;
                case '\u0003':
                    bytes = MaterialResources.createByteArray(in, readInt);
                    break;
                case '\u0004':
                    version = MaterialResources.readInt(in, readInt);
                    break;
                default:
                    MaterialResources.skipUnknownField(in, readInt);
                    break;
            }
        }
        MaterialResources.ensureAtEnd(in, end);
        return new AttestationData(str, bytes, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AttestationData[size];
    }
}
