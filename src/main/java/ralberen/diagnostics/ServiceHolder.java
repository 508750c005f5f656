/*
 * Holds one process-wide DiagnosticsService, created once in the static initializer from the
 * shared Retrofit instance, and hands it out through an instance getter and a static getter that
 * both read the same field.
 */
package ralberen.diagnostics;

import com.elnorix.resources.networking.RetrofitObject;

import ralberen.kotlin.Intrinsics;

public final class ServiceHolder {
    public static DiagnosticsService service;
    public static final ServiceHolder INSTANCE;

    public final DiagnosticsService getService() {
        return service;
    }

    public static DiagnosticsService getAPIService() {
        return service;
    }

    static {
        ServiceHolder holder = new ServiceHolder();
        INSTANCE = holder;
        Object created = RetrofitObject.INSTANCE.getRetrofit().create(DiagnosticsService.class);
        Intrinsics.a(created, "RetrofitObject.retrofit.…rkingService::class.java)");
        service = (DiagnosticsService) created;
    }
}
