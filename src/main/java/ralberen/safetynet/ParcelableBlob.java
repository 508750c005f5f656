/*
 * Sends a tag, a DataHolder, a file descriptor, a timestamp and extra bytes through
 * ParcelableBlobCreator.writeBlob as fields 2 to 6. When no descriptor is set but rawData and
 * tempDir are, writeToParcel first writes rawData into a temporary file and parcels a read-only
 * descriptor to it instead.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ralberen.parcel.AbstractSafeParcelable;

public class ParcelableBlob extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBlob> CREATOR;
    public DataHolder dataHolder;
    public ParcelFileDescriptor descriptor;
    public byte[] extraBytes;
    public String tag;
    public long timestamp;

    /**
     * Neither field is parceled, so a ParcelableBlob built by the creator has both null.
     */
    public File tempDir;
    public byte[] rawData;

    static {
        CREATOR = new ParcelableBlobCreator();
    }

    public ParcelableBlob() {
        this.tag = null;
        this.dataHolder = null;
        this.descriptor = null;
        this.timestamp = 0;
        this.extraBytes = null;
    }

    public ParcelableBlob(String t, DataHolder data, ParcelFileDescriptor pfd, long time, byte[] extra) {
        this.tag = t;
        this.dataHolder = data;
        this.descriptor = pfd;
        this.timestamp = time;
        this.extraBytes = extra;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        boolean written = false;
        if (this.descriptor == null && this.rawData != null) {
            // Writes rawData into an unlinked temp file and sends a read-only descriptor to it
            FileOutputStream stream = null;
            if (this.tempDir != null) {
                File file = null;
                try {
                    file = File.createTempFile("xlb", ".tmp", this.tempDir);
                    stream = new FileOutputStream(file);
                    this.descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } catch (IOException e) {
                    stream = null;
                } finally {
                    // The delete runs even when opening fails, so a created file is never left
                    // behind. An IOException leaves stream null and skips the write.
                    if (file != null) {
                        file.delete();
                    }
                }
            }
            if (stream != null) {
                DataOutputStream dataStream = new DataOutputStream(new BufferedOutputStream(stream));
                try {
                    // The file holds a 4-byte big-endian length and then the bytes, so 10 bytes of
                    // rawData take 14 bytes.
                    dataStream.writeInt(this.rawData.length);
                    dataStream.write(this.rawData);
                    dataStream.flush();
                    written = true;
                } catch (IOException e) {
                    // A failed write closes and clears the descriptor, so the parcel carries none.
                    written = false;
                    try {
                        this.descriptor.close();
                    } catch (IOException closeError) {
                    }
                    this.descriptor = null;
                } finally {
                    try {
                        dataStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        // Flag 1 marks the parcel as a return value once the descriptor carries the data
        ParcelableBlobCreator.writeBlob(this, out, written ? flags | 1 : flags);
        // The descriptor is cleared after every write, even one the caller supplied, so a repeated
        // call with rawData and tempDir set creates a fresh file.
        this.descriptor = null;
    }
}
