/*
 * Holds one process-wide event API service, built from the authenticated Retrofit instance when
 * the class is initialized and returned by the static getter.
 */
package ralberen.eventapi;

import com.elnorix.resources.networking.RetrofitObject;

public final class EventApiProvider {

    public static final EventApiProvider INSTANCE = new EventApiProvider();

    public static EventApiService service;

    public static EventApiService getService() {
        return service;
    }

    static {
        Object oCreate = RetrofitObject.INSTANCE.getAuthRetrofit().create(EventApiService.class);
        service = (EventApiService) oCreate;
    }
}
