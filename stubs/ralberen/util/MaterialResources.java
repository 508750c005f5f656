/*
 * Stand-in for Play services' SafeParcelReader/SafeParcelWriter (not served on Maven Central),
 * under the name the app's SafetyNet copy (ralberen.safetynet.*) imports. Same wire format: each
 * field is a header int (id in the low 16 bits, size in the high 16, or 0xFFFF and a size int).
 */
package ralberen.util;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.BadParcelableException;

public final class MaterialResources {
    private static final int OBJECT_HEADER = 0x4F45;

    private MaterialResources() {
    }

    // ---- writing

    private static void writeHeader(Parcel out, int id, int size) {
        if (size >= 0xFFFF) {
            out.writeInt(id | 0xFFFF0000);
            out.writeInt(size);
        } else {
            out.writeInt(id | (size << 16));
        }
    }

    public static int beginField(Parcel out, int id) {
        out.writeInt(id | 0xFFFF0000);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static int beginObjectHeader(Parcel out) {
        return beginField(out, OBJECT_HEADER);
    }

    public static void finishField(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeInt(Parcel out, int id, int value) {
        writeHeader(out, id, 4);
        out.writeInt(value);
    }

    public static void writeLong(Parcel out, int id, long value) {
        writeHeader(out, id, 8);
        out.writeLong(value);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeHeader(out, id, 4);
        out.writeInt(value ? 1 : 0);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) writeHeader(out, id, 0);
            return;
        }
        int start = beginField(out, id);
        out.writeString(value);
        finishField(out, start);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) writeHeader(out, id, 0);
            return;
        }
        int start = beginField(out, id);
        value.writeToParcel(out, flags);
        finishField(out, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] values, int flags, boolean writeNull) {
        if (values == null) {
            if (writeNull) writeHeader(out, id, 0);
            return;
        }
        int start = beginField(out, id);
        out.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                out.writeInt(0);
            } else {
                // The item is preceded by its size, which Parcel.createTypedArray reads as "present".
                int sizePos = out.dataPosition();
                out.writeInt(1);
                int itemStart = out.dataPosition();
                value.writeToParcel(out, flags);
                int itemEnd = out.dataPosition();
                out.setDataPosition(sizePos);
                out.writeInt(itemEnd - itemStart);
                out.setDataPosition(itemEnd);
            }
        }
        finishField(out, start);
    }

    // ---- reading

    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : in.readInt();
    }

    public static int validateObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = size(in, header);
        int start = in.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            // This stub throws BadParcelableException, where SafeParcelReader throws its own
            // ParseException; ensureAtEnd does the same.
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int readInt(Parcel in, int header) {
        // Reads the size but never checks it, unlike SafeParcelReader.readInt, which throws when
        // the size is not 4; readLong and readBoolean here likewise skip the size checks (8 and 4)
        // that the library makes.
        size(in, header);
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        size(in, header);
        return in.readLong();
    }

    public static boolean readBoolean(Parcel in, int header) {
        size(in, header);
        return in.readInt() != 0;
    }

    public static String createString(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int pos = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(pos + size);
        return value;
    }

    public static byte[] createByteArray(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int pos = in.dataPosition();
        byte[] value = in.createByteArray();
        in.setDataPosition(pos + size);
        return value;
    }

    public static android.os.IBinder readIBinder(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int pos = in.dataPosition();
        android.os.IBinder value = in.readStrongBinder();
        in.setDataPosition(pos + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        if (size == 0) return null;
        int pos = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(pos + size);
        return value;
    }

    public static <T> T[] createTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        if (size == 0) return null;
        int pos = in.dataPosition();
        T[] value = in.createTypedArray(creator);
        in.setDataPosition(pos + size);
        return value;
    }
}
