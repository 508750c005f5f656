/*
 * Wraps one token string, written as parcel field 2 and read back by SignatureTokenCreator, which
 * leaves it null when field 2 is absent. SafetyNetApi.TokenFetcher returns this string from
 * getToken.
 */
package ralberen.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import ralberen.parcel.AbstractSafeParcelable;
import ralberen.util.MaterialResources;

public final class SignatureToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignatureToken> CREATOR;
    public final String token;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = MaterialResources.beginObjectHeader(out);
        MaterialResources.writeString(out, 2, this.token, false);
        MaterialResources.finishField(out, header);
    }

    public SignatureToken(String tok) {
        this.token = tok;
    }

    static {
        CREATOR = new SignatureTokenCreator();
    }
}
