package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

public final class VerificationStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        boolean enabled = false;
        int code = 0;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    code = MaterialResources.readInt(in, readInt);
                    break;
                case '\u0003':
                    enabled = MaterialResources.readBoolean(in, readInt);
                    break;
                default:
                    MaterialResources.skipUnknownField(in, readInt);
                    break;
            }
        }
        MaterialResources.ensureAtEnd(in, end);
        return new VerificationStatus(code, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VerificationStatus[size];
    }
}
