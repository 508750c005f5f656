/*
 * Rebuilds an AuthClientRequest from a Parcel by reading tagged fields up to the end position that
 * validateObjectHeader returns. The low 16 bits of each field header select the field. Because the
 * switch works on that id, fields may come in any order. Ids outside 1 to 5 are skipped, and any
 * field that is absent keeps its default of 0, null or false.
 */
package ralberen.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ralberen.util.MaterialResources;

/**
 * Reads an AuthClientRequest in the field order AuthClientRequest.writeToParcel writes.
 */
public class AuthClientRequestCreator implements Parcelable.Creator<AuthClientRequest> {
    @Override
    public AuthClientRequest createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        int version = 0;
        IBinder binder = null;
        ralberen.y6.a connectionResult = null;
        boolean resolveRequired = false;
        boolean saveDefault = false;
        // The loop ends at the position validateObjectHeader reported, not at the end of the
        // Parcel. Data after this object is therefore left for the caller.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // For example, a header of 0x00080003 masks to 3, so its payload is read into
            // connectionResult.
            switch (header & 0xFFFF) {
                case 1:
                    version = MaterialResources.readInt(in, header);
                    break;
                case 2:
                    binder = MaterialResources.readIBinder(in, header);
                    break;
                case 3:
                    connectionResult = MaterialResources.createParcelable(in, header, ralberen.y6.a.CREATOR);
                    break;
                case 4:
                    resolveRequired = MaterialResources.readBoolean(in, header);
                    break;
                case 5:
                    saveDefault = MaterialResources.readBoolean(in, header);
                    break;
                // Unknown ids are passed over through skipUnknownField. Without this, their
                // payload would be read as the next header.
                default:
                    MaterialResources.skipUnknownField(in, header);
                    break;
            }
        }
        // ensureAtEnd receives the same end the loop used, after every field has been consumed.
        MaterialResources.ensureAtEnd(in, end);
        return new AuthClientRequest(version, binder, connectionResult, resolveRequired, saveDefault);
    }

    @Override
    public AuthClientRequest[] newArray(int size) {
        return new AuthClientRequest[size];
    }
}
