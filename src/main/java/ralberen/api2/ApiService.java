package ralberen.api2;

import java.util.List;

import ralberen.addrequest.CategoryOption;
import kotlin.coroutines.Continuation;
import ralberen.complaint.ComplaintRequest;
import ralberen.complaint.RequestFilters;
import ralberen.model.Booking;
import ralberen.model.RequestParams;
import ralberen.model.BaseServerResponse;
import ralberen.model.ContinueFetchModel;
import retrofit2.Response;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;

/**
 * Every method takes a Continuation last and returns Object; the typed result appears only in that
 * parameter's type.
 */
public interface ApiService {
    @POST("api/gtcmpltctgryoptnsfrdvc")
    Object getCategoryOptions(Continuation<? super Response<BaseServerResponse<List<CategoryOption>>>>  continuation);

    @POST("api/reslvcmpltfrdvc")
    Object resolveComplaint(@Body RequestParams params, Continuation<? super Response<BaseServerResponse<Booking>>>  continuation);

    @POST("api/gtcmpltlstfrdvc")
    Object getCompletedList(@Body RequestFilters filters, Continuation<? super Response<BaseServerResponse<ContinueFetchModel<ComplaintRequest>>>>  continuation);

    /**
     * Four unnamed file parts come first, then text parts whose value strings are sent as part
     * names, so spelling and case must stay.
     */
    @Multipart
    @POST("api/adcmpltfrdvc")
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
