/*
 * Parcelable request carrying a version code, an Android Account, a session id and a
 * GoogleSignInAccount. writeToParcel emits them as numbered fields 1 to 4, between an opening call
 * on w and a closing call that receives the opening value, and CREATOR handles the read side.
 */
package ralberen.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import ralberen.x1.w;

public class ResolveAccountRequest extends ralberen.d7.a {

    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    public final int sessionId;
    public final int versionCode;
    public final Account account;
    public final GoogleSignInAccount signInAccount;

    /**
     * The parameters come in parcel field order, 1 to 4.
     */
    public ResolveAccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerStart = w.a(out);
        w.a(out, 1, this.versionCode);
        w.a(out, 2, this.account, flags, false);
        w.a(out, 3, this.sessionId);
        w.a(out, 4, this.signInAccount, flags, false);
        // The value captured by w.a(out) before field 1 is passed back after field 4.
        w.l(out, headerStart);
    }
}
