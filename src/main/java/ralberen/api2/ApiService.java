package ralberen.api2;

import java.util.List;

import ralberen.addrequest.CategoryOption;
import ralberen.ce.Continuation;
import ralberen.complaint.ComplaintRequest;
import ralberen.complaint.RequestFilters;
import ralberen.booking9.Booking;
import ralberen.params.RequestParams;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import ralberen.wi.Response;
import ralberen.xg.MultipartBody;
import ralberen.xg.RequestBody;
import ralberen.yi.Body;
import ralberen.yi.Multipart;
import ralberen.yi.Part;
import ralberen.yi.m;

/**
 * Every method takes a Continuation last and returns Object; the typed result appears only in that
 * parameter's type.
 */
public interface ApiService {
    @m("api/gtcmpltctgryoptnsfrdvc")
    Object getCategoryOptions(Continuation<? super Response<BaseServerResponse<List<CategoryOption>>>>  continuation);

    @m("api/reslvcmpltfrdvc")
    Object resolveComplaint(@Body RequestParams params, Continuation<? super Response<BaseServerResponse<Booking>>>  continuation);

    @m("api/gtcmpltlstfrdvc")
    Object getCompletedList(@Body RequestFilters filters, Continuation<? super Response<BaseServerResponse<ContinueFetchModel<ComplaintRequest>>>>  continuation);

    /**
     * Four unnamed file parts come first, then text parts whose value strings are sent as part
     * names, so spelling and case must stay.
     */
    @Multipart
    @m("api/adcmpltfrdvc")
    Object postAdvertisement(@Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart,
            @Part MultipartBody.Part thirdPart, @Part MultipartBody.Part fourthPart, @Part(
            value = "count"
    ) RequestBody count, @Part(
            value = "CategoryId"
    ) RequestBody categoryId, @Part(
            value = "LocationId"
    ) RequestBody locationId, @Part(
            value = "Summary"
    ) RequestBody summary, @Part(
            value = "Description"
    ) RequestBody description, Continuation<? super Response<BaseServerResponse<Booking>>>  continuation);
}
