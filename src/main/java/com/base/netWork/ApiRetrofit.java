package com.base.netWork;

import com.base.base.BaseApplication;
import com.base.netWork.Interceptor.GetTokenInterceptor;
import com.base.netWork.Interceptor.ParamsInterceptor;
import com.base.netWork.request.IRequest;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp for the base stack: every call goes to RequestConstant.baseUrl through
 * ParamsInterceptor (public/param form and headers) and GetTokenInterceptor (Token header);
 * answers are read by Gson and handed out as RxJava2 Observables.
 */
public class ApiRetrofit {

    private static ApiRetrofit instance;

    private final IRequest iRequest;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ParamsInterceptor(BaseApplication.getInstance()))
                .addInterceptor(new GetTokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestConstant.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        iRequest = retrofit.create(IRequest.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public IRequest getIRequest() {
        return iRequest;
    }
}
