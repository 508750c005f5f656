/*
 * Builds one CountryNetworkingService from the Retrofit instance that RetrofitObject.INSTANCE
 * supplies, once, when this class is initialized, and exposes it through the static service field
 * and getService.
 */
package ralberen.api;

import com.elnorix.resources.networking.RetrofitObject;

public final class ApiServiceHolder {
    public static CountryNetworkingService service;
    public static final ApiServiceHolder instance;

    static {
        ApiServiceHolder holder = new ApiServiceHolder();
        instance = holder;
        RetrofitObject companion = RetrofitObject.INSTANCE;
        Object created = companion.getRetrofit().create(CountryNetworkingService.class);
        service = (CountryNetworkingService) created;
    }

    public final CountryNetworkingService getService() {
        return service;
    }
}
