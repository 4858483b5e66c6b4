/*
 * OkHttp interceptor that puts the stored token on each outgoing request as a "Token" header and
 * saves any new token the server returns. The value read from TokenSpUtil before the call is the
 * one sent, and the value saved after the response is the one the next request will carry.
 */
package com.base.netWork.Interceptor;

import android.text.TextUtils;

import com.base.netWork.RequestConstant;
import com.base.utils.LogPrinter;
import com.base.utils.TokenSpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器
 */

public class GetTokenInterceptor implements Interceptor {
    private static final String TAG = "GetTokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Token", TokenSpUtil.getInstance().getTokenString());
        LogPrinter.debugError(TAG, "Token header attached");
        Response response = chain.proceed(requestBuilder.build());
        String token = response.header("set-token");
        // The token is saved only when "set-token" is non-empty and the URL of the request behind
        // the response contains baseUrl, so replies from other hosts cannot replace the stored
        // token.
        if (!TextUtils.isEmpty(token) && response.request().url().toString().contains(RequestConstant.baseUrl)) {
            TokenSpUtil.getInstance().saveTokenString(token);
        }
        return response;
    }

}
