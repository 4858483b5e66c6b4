/*
 * Retrofit service for the app's backend. Every API call is a form-encoded POST to one path, with
 * methodIndex selecting the server operation, while file uploads go to a separate multipart
 * endpoint. Each method returns an RxJava Observable of CommonResponse, so no request is sent
 * until that Observable is subscribed.
 */
package com.base.netWork.request;

import com.base.netWork.response.CommonResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IRequest {

    @FormUrlEncoded
    @POST("api/api")
    public Observable<CommonResponse> requestLoad(@Field("methodIndex") int methodIndex, @Field("params") String params);

    /**
     * Overload for server methods that take no params field.
     */
    @FormUrlEncoded
    @POST("api/api")
    Observable<CommonResponse> requestLoad(@Field("methodIndex") int methodIndex);

    @Multipart
    @POST("admin/saveFile/ossUser")
    Observable<CommonResponse> uploadFile(@Part List<MultipartBody.Part> parts, @Query("worldx") String worldx);

    /**
     * Takes a fully built MultipartBody, for callers that assemble the whole body themselves
     * instead of passing a list of parts.
     */
    @POST("admin/saveFile/ossUser")
    Observable<CommonResponse> uploadFile(@Body MultipartBody body, @Query("worldx") String worldx);

}
