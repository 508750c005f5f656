/*
 * Parcelable request holding a version, a service binder, a connection result and two flags,
 * written field by field through the numbered-field helpers in w. The binder is turned into an
 * AuthService proxy on demand, and equality compares the connection results and those proxies.
 * CREATOR supplies the read side that the Parcelable contract requires.
 */
package ralberen.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ralberen.x1.w;

public class AuthClientRequest extends ralberen.d7.a {
    public static final Parcelable.Creator<AuthClientRequest> CREATOR = new AuthClientRequestCreator();
    public final int version;
    public IBinder binder;
    public ralberen.y6.a connectionResult;

    public boolean resolveRequired;

    public boolean saveDefault;

    public AuthClientRequest(int version, IBinder binder, ralberen.y6.a connectionResult, boolean resolveRequired, boolean saveDefault) {
        this.version = version;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.resolveRequired = resolveRequired;
        this.saveDefault = saveDefault;
    }

    public AuthService getAuthService() {
        // The proxy is derived from the binder on every call rather than cached; standard AIDL
        // asInterface returns null for a null binder.
        return AuthService.Stub.asInterface(this.binder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AuthClientRequest)) {
            return false;
        }

        AuthClientRequest rhs = (AuthClientRequest) o;
        // Version and both flags take no part in equality; only the connection result and the
        // service proxy decide it.
        return this.connectionResult.equals(rhs.connectionResult) && getAuthService().equals(rhs.getAuthService());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerStart = w.a(out);
        w.a(out, 1, this.version);
        // Field 2 is written only for a non-null binder, with writeStrongBinder placed between the
        // w.k and w.l calls.
        if (this.binder != null) {
            int binderStart = w.k(out, 2);
            out.writeStrongBinder(this.binder);
            w.l(out, binderStart);
        }
        w.a(out, 3, this.connectionResult, flags, false);
        w.a(out, 4, this.resolveRequired);
        w.a(out, 5, this.saveDefault);
        // The value captured by w.a(out) before field 1 is passed back here after field 5.
        w.l(out, headerStart);
    }
}
