/* Stand-in for Play services' BaseGmsClient (obfuscated name; Play services are not served on Maven Central). */
package ralberen.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Play services' BaseGmsClient: a client of a Play-services service of type T, which it reaches
 * through the service's binder; subclasses name the service and wrap its binder.
 */
public abstract class BaseClient<T extends IInterface> {
    // Play services' version code: the least a client asks of the installed Play services.
    public static final int PLAY_SERVICES_VERSION_CODE = 12451000;

    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientCallbacks.ConnectionCallbacks connectionCallbacks;
    public final ClientCallbacks.ConnectionFailedListener connectionFailedListener;
    public final String realClientName;

    public int connectState;
    public T service;

    protected BaseClient(Context context, Looper looper, int serviceId,
            ClientCallbacks.ConnectionCallbacks connectionCallbacks,
            ClientCallbacks.ConnectionFailedListener connectionFailedListener, String realClientName) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.realClientName = realClientName;
    }

    public int getMinApkVersion() {
        return PLAY_SERVICES_VERSION_CODE;
    }

    public abstract String getServiceDescriptor();

    public abstract T createServiceInterface(IBinder binder);

    public abstract String getStartServiceAction();

    /** Records the connection state and the service reached in it (null when not connected). */
    public void setServiceInterface(int state, T service) {
        this.connectState = state;
        this.service = service;
    }
}
