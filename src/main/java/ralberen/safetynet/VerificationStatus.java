/*
 * Holds an integer code and an enabled flag, written as parcel fields 2 and 3 and read back by
 * VerificationStatusCreator in any order.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.parcel.AbstractSafeParcelable;
import ralberen.util.MaterialResources;

public final class VerificationStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VerificationStatus> CREATOR;
    public final int code;
    public final boolean enabled;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        // Ids 2 and 3 must match the cases in VerificationStatusCreator. A missing field reads
        // back as code 0 or enabled false.
        MaterialResources.writeInt(out, 2, this.code);
        MaterialResources.writeBoolean(out, 3, this.enabled);
        MaterialResources.finishField(out, header);
    }

    public VerificationStatus(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    static {
        CREATOR = new VerificationStatusCreator();
    }
}
