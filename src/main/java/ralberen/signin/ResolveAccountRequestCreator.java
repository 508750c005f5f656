/*
 * Rebuilds a ResolveAccountRequest from a Parcel. Tagged fields are read until the end position
 * from validateObjectHeader. The low 16 bits of each header pick versionCode, account, sessionId
 * or signInAccount. Other ids are skipped, so fields may come in any order. Any field that does
 * not appear keeps its default of 0 or null.
 */
package ralberen.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import ralberen.util.MaterialResources;

/**
 * Reads a ResolveAccountRequest in the field order ResolveAccountRequest.writeToParcel writes.
 */
public class ResolveAccountRequestCreator implements Parcelable.Creator<ResolveAccountRequest> {
    @Override
    public ResolveAccountRequest createFromParcel(Parcel in) {
        int end = MaterialResources.validateObjectHeader(in);
        int versionCode = 0;
        Account account = null;
        int sessionId = 0;
        GoogleSignInAccount signInAccount = null;
        // Stops at the object's own end position, so anything written after it in the Parcel stays
        // unread.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // For example, a header of 0x00040002 masks to 2, so an Account is read through
            // Account.CREATOR.
            switch (header & 0xFFFF) {
                case 1:
                    versionCode = MaterialResources.readInt(in, header);
                    break;
                case 2:
                    account = MaterialResources.createParcelable(in, header, Account.CREATOR);
                    break;
                case 3:
                    sessionId = MaterialResources.readInt(in, header);
                    break;
                case 4:
                    signInAccount = MaterialResources.createParcelable(in, header, GoogleSignInAccount.CREATOR);
                    break;
                // Skipping keeps the read position in step when the Parcel holds a field id not
                // listed here.
                default:
                    MaterialResources.skipUnknownField(in, header);
                    break;
            }
        }
        // Called with the same end, once the loop has consumed every field.
        MaterialResources.ensureAtEnd(in, end);
        return new ResolveAccountRequest(versionCode, account, sessionId, signInAccount);
    }

    @Override
    public ResolveAccountRequest[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
