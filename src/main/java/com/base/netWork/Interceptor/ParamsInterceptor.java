/*
 * OkHttp interceptor that rewrites POST form requests into the server's fixed envelope of two
 * encoded fields, "param" and "public", and adds device and user headers. The first form value
 * picks an entry of DefaultVariable.req that supplies "method" and "version" in the public
 * parameters, and the second value becomes the payload. GET requests are rebuilt with their URL
 * unchanged, and multipart or other bodies pass through as they are. readTelephoneSerialNum
 * supplies the udid header.
 */
package com.base.netWork.Interceptor;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.base.DefaultVariable;
import com.base.sharedPreferencess.UserInfo;
import com.base.singletons.GsonUtils;
import com.base.singletons.ParamSingleton;
import com.base.tools.Tools;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private Context mContext;

    public ParamsInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        //公共参数构造方法
        HttpUrl.Builder builder = request.url().newBuilder();
        // The URL builder adds nothing, so a GET goes out with its original query.
        if (METHOD_GET.equals(request.method())) {
            requestBuilder.url(builder.build());
        } else if (METHOD_POST.equals(request.method())) {
            if (request.body() instanceof FormBody) {
                // method and version are put into the map returned by
                // ParamSingleton.getInstance(), so that map holds the values written by the last
                // form request.
                HashMap<String, Object> publicParams = ParamSingleton.getInstance();
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                if (formBody.size() > 0) {
                    // The first value must be a decimal index into DefaultVariable.req, or
                    // parseInt or the array lookup throws; for example "3" selects req[3][0] as
                    // method and req[3][1] as version. Fields after the second are dropped from
                    // the rebuilt body.
                    int apiId = Integer.parseInt(formBody.encodedValue(0));
                    publicParams.put("method", DefaultVariable.req[apiId][0]);
                    publicParams.put("version", DefaultVariable.req[apiId][1]);
                }
                //公共参数方法：添加固定请求参数构建
                bodyBuilder.addEncoded("param", formBody.size() > 1 ? formBody.encodedValue(1) : "{}");
                bodyBuilder.addEncoded("public", GsonUtils.getInstance().toJson(publicParams));

                //添加Header
                requestBuilder.addHeader("platform", "android");
                requestBuilder.addHeader("version", Tools.getSystemVersionName(mContext));
                requestBuilder.addHeader("xuid", UserInfo.getUserId(mContext));
                // Type 0 asks for the IMEI; a null result is sent as an empty header value.
                String udid = readTelephoneSerialNum(mContext,0);
                requestBuilder.addHeader("udid", udid == null ? "" : udid);
                // post replaces the original body with the rebuilt form, keeping the headers added
                // above.
                requestBuilder.post(bodyBuilder.build());
            } else if (request.body() instanceof MultipartBody) {

            }
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * 获取设备相关序列号
     *
     * @param type    0:IMEI码，1：手机号码，2：IMSI
     */
    public static String readTelephoneSerialNum(Context context, int type) {
        // Type 1 reads the line number, 2 the IMSI, and 0 or any other value the device ID.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String serialNum;
        try {
            switch (type) {
                case 1:
                    serialNum = telephonyManager.getLine1Number(); // 取出手机号
                    break;
                case 2:
                    serialNum = telephonyManager.getSubscriberId(); // 取出IMSI
                    break;
                case 0:
                    serialNum = telephonyManager.getDeviceId(); // 取出IMEI
                    break;
                default:
                    serialNum = telephonyManager.getDeviceId(); // 取出IMEI
            }
        } catch (Exception e) {
            serialNum = "";
        }
        return serialNum;
    }
}
