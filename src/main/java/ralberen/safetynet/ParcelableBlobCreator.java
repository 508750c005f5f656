package ralberen.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import ralberen.util.MaterialResources;

public final class ParcelableBlobCreator implements Parcelable.Creator {
    public static void writeBlob(ParcelableBlob pb, Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        MaterialResources.writeString(out, 2, pb.tag, false);
        MaterialResources.writeParcelable(out, 3, pb.dataHolder, flags, false);
        MaterialResources.writeParcelable(out, 4, pb.descriptor, flags, false);
        MaterialResources.writeLong(out, 5, pb.timestamp);
        if (pb.extraBytes != null) {
            int length = MaterialResources.beginField(out, 6);
            out.writeByteArray(pb.extraBytes);
            MaterialResources.finishField(out, length);
        }
        MaterialResources.finishField(out, header);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        DataHolder dataHolder = null;
        byte[] extraBytes = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        String tag = null;
        long timestamp = 0;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    tag = MaterialResources.createString(in, readInt);
                    break;
                case '\u0003':
                    dataHolder = MaterialResources.createParcelable(in, readInt, DataHolder.CREATOR);
                    break;
                case '\u0004':
                    parcelFileDescriptor = MaterialResources.createParcelable(in, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case '\u0005':
                    timestamp = MaterialResources.readLong(in, readInt);
                    break;
                case '\u0006':
                    extraBytes = MaterialResources.createByteArray(in, readInt);
                    break;
                default:
                    MaterialResources.skipUnknownField(in, readInt);
                    break;
            }
        }
        MaterialResources.ensureAtEnd(in, end);
        return new ParcelableBlob(tag, dataHolder, parcelFileDescriptor, timestamp, extraBytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBlob[size];
    }
}
