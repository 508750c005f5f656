package ralberen.diagnostics;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import ralberen.media.MediaFileObject;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import ralberen.h9.r;
import retrofit2.Call;
import ralberen.wi.c0;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Methods taking a Continuation are called from a coroutine; their result reaches the caller
 * through $completion.
 */
public interface DiagnosticsService {

    @GET
    @Streaming
    Call<ResponseBody> fetchDocument(@Url String url);

    @POST("api/gtmdiaglryfrdvc")
    Object fetchDiagnostics(@Body r body,
            Continuation<? super c0<BaseServerResponse<ArrayList<MediaFileObject>>>> $completion);

    /**
     * Takes the same body type as fetchDiagnostics, but the list comes wrapped in a
     * ContinueFetchModel.
     */
    @POST("api/gtallmdiaglrylstfrdvc")
    Object fetchAllDiagnostics(@Body r body,
            Continuation<? super c0<BaseServerResponse<ContinueFetchModel<MediaFileObject>>>> $completion);
}
