/* Stand-in for Play services' account accessor service (IAccountAccessor) (obfuscated name; Play services are not served on Maven Central). */
package ralberen.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Play services' account accessor service (IAccountAccessor), reached through a binder.
 */
public interface AuthService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";

    abstract class Stub extends Binder implements AuthService {
        /**
         * The local service when the binder belongs to this process, else a proxy to the remote one;
         * null for a null binder.
         */
        public static AuthService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AuthService) {
                return (AuthService) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements AuthService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof Proxy && remote.equals(((Proxy) o).remote);
            }

            @Override
            public int hashCode() {
                return remote.hashCode();
            }
        }
    }
}
