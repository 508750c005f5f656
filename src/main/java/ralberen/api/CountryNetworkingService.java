package ralberen.api;

import java.util.ArrayList;

import ralberen.ce.d;
import ralberen.h9.r;
import ralberen.model.BaseServerResponse;
import ralberen.model.ServerObjectModel;
import ralberen.wi.c0;
import ralberen.yi.a;
import ralberen.yi.m;

/**
 * Both endpoints share one request type and one response type; only the path differs.
 */
public interface CountryNetworkingService {

    @m("api/gtctyfrdvc")
    Object fetchCountries(@a r requestBody, d<? super c0<BaseServerResponse<ArrayList<ServerObjectModel>>>> continuation);

    @m("api/gtstatefrdvc")
    Object fetchStates(@a r requestBody, d<? super c0<BaseServerResponse<ArrayList<ServerObjectModel>>>> continuation);

}
