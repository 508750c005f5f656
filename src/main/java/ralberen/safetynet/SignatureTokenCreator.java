package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

public final class SignatureTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        String str = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    str = MaterialResources.createString(in, readInt);
                    break;
                default:
                    MaterialResources.skipUnknownField(in, readInt);
                    break;
            }
        }
        MaterialResources.ensureAtEnd(in, end);
        return new SignatureToken(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignatureToken[size];
    }
}
