package ralberen.api;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import ralberen.h9.r;
import ralberen.model.BaseServerResponse;
import ralberen.model.ServerObjectModel;
import ralberen.wi.c0;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both endpoints share one request type and one response type; only the path differs.
 */
public interface CountryNetworkingService {

    @POST("api/gtctyfrdvc")
    Object fetchCountries(@Body r requestBody, Continuation<? super c0<BaseServerResponse<ArrayList<ServerObjectModel>>>> continuation);

    @POST("api/gtstatefrdvc")
    Object fetchStates(@Body r requestBody, Continuation<? super c0<BaseServerResponse<ArrayList<ServerObjectModel>>>> continuation);

}
