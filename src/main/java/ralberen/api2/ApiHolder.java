/*
 * Builds one ApiService when the class loads, from the auth Retrofit held by RetrofitObject, and
 * exposes it through a static field and through a getter on the single holder instance.
 */
package ralberen.api2;

import com.elnorix.resources.networking.RetrofitObject;

import ralberen.kotlin.Intrinsics;

public final class ApiHolder {
    public static final ApiHolder instance;
    public static ApiService apiService;

    static
    {
        ApiHolder holder = new ApiHolder();
        instance = holder;
        Object service = RetrofitObject.INSTANCE.getAuthRetrofit().create(ApiService.class);
        Intrinsics.a(service, "RetrofitObject.retrofit.\u2026rkingService::class.java)");
        apiService = (ApiService)service;
    }

    public final ApiService getApiService() {
        return apiService;
    }
}
