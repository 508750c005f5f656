/*
 * Generic BaseClient subclass that fixes the minimum APK version at 12451000, leaves
 * onConnectionLost empty and builds its base with null and zero arguments.
 */
package ralberen.signin;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceClient<T extends IInterface> extends BaseClient<T> {

    @Override
    public int getMinApkVersion() {
        // The superclass call still runs, but its return value has no effect on the result.
        super.getMinApkVersion();
        return 12451000;
    }

    @Override
    public String getServiceDescriptor() {
        throw null;
    }

    @Override
    public T createServiceInterface(IBinder binder) {
        throw null;
    }

    @Override
    public String getStartServiceAction() {
        throw null;
    }

    @Override
    public void setServiceInterface(int type, T service) {
        throw null;
    }

    public void onConnectionLost() {
    }

    protected ServiceClient() {
        super(null, null, 0, null, null, null);
    }

}
