package ralberen.diagnostics;

import java.util.ArrayList;

import ralberen.coroutines.Continuation;
import ralberen.media.MediaFileObject;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import ralberen.params.RequestParams;
import ralberen.wi.b;
import ralberen.wi.c0;
import ralberen.xg.f0;
import ralberen.yi.a;
import ralberen.yi.e;
import ralberen.yi.m;
import ralberen.yi.u;
import ralberen.yi.v;

/**
 * Methods taking a Continuation are called from a coroutine; their result reaches the caller
 * through $completion.
 */
public interface DiagnosticsService {

    @e
    @u
    b<f0> fetchDocument(@v String url);

    @m("api/gtmdiaglryfrdvc")
    Object fetchDiagnostics(@a RequestParams body,
            Continuation<? super c0<BaseServerResponse<ArrayList<MediaFileObject>>>> $completion);

    /**
     * Takes the same body type as fetchDiagnostics, but the list comes wrapped in a
     * ContinueFetchModel.
     */
    @m("api/gtallmdiaglrylstfrdvc")
    Object fetchAllDiagnostics(@a RequestParams body,
            Continuation<? super c0<BaseServerResponse<ContinueFetchModel<MediaFileObject>>>> $completion);
}
