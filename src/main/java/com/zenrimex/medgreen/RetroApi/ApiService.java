/*
 * Describes three POST calls that Retrofit turns into requests. ServiceBuilder builds the client,
 * so each relative path resolves against Constant.BASE_URL. Every call takes its request headers
 * as a map supplied by the caller, and callbacks arrive on the main thread.
 */
package com.zenrimex.medgreen.RetroApi;

import com.zenrimex.medgreen.model.ResponseMainBrandByCategory;
import com.zenrimex.medgreen.model.ResponseMainProductPrescription;
import com.zenrimex.medgreen.model.SearchListModel;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The calls made through Retrofit: prescription upload, recent searches and a category's brands.
 */
public interface ApiService {

    /**
     * Multipart request; each element of images is sent as its own part of the body.
     */
    @Multipart
    @POST("add_product_perscription")
    Call<ResponseMainProductPrescription> addProductPerscription(@HeaderMap Map<String, String> headers,
                                                                 @Part MultipartBody.Part[] images);

    /**
     * Has no body parameter, so only the headers identify the request.
     */
    @POST("get_search_data")
    Call<SearchListModel> getSearchData(@HeaderMap Map<String, String> headers);

    /**
     * FieldMap requires FormUrlEncoded; each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("get_brand_data")
    Call<ResponseMainBrandByCategory> getBrandData(@HeaderMap Map<String, String> headers,
                                                   @FieldMap Map<String, String> params);
}
