/*
 * A Volley request that sends form-encoded parameters and parses the reply into a caller-given
 * class with JacksonParser. When built with a BaseActivity it drives that screen's loading dialog:
 * shown on construction if requested, dismissed on success or error. Errors go by default to an
 * alert dialog with text from VolleyErrorHelper. The ErrorListener passed to a constructor is
 * reached only after setUseCustomErrorListener(true).
 */
package custom.library.request;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import custom.library.BaseActivity;
import custom.library.R;
import custom.library.controller.JacksonParser;
import custom.library.error.VolleyErrorHelper;
import custom.library.tools.LogPrinter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class GsonRequest<T> extends Request<T> {
    private final Listener<T> mListener;
    private BaseActivity mCon;
    private Class<T> mClass;
    private HashMap<String, String> headers;
    /**
     * Form-encoded query string built once at construction; null when neither url nor params carry
     * a query.
     */
    private String mRequestBody;
    /**
     * False by default, so deliverError shows its own alert instead of calling the ErrorListener.
     */
    private boolean isUseCustomErrorListener;

    /**
     * POST with the activity's default headers; the error listener built here only runs if custom
     * error delivery is switched on.
     */
    public GsonRequest(BaseActivity con, String url, HeaderInterface headerInterface, Map<String, String> params, Class<T> clazz,
                       Listener<T> listener, boolean showLoading) {
        this(con, Method.POST, url, headerInterface.initHeader(con),params, clazz, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (con != null)
                    con.dismissLoadingDialog();
                con.showSimpleAlertDialog(VolleyErrorHelper.getMessage(error, con));
                LogPrinter.debugError("-->" + error.getMessage());
            }
        }, showLoading);
    }

    public GsonRequest(BaseActivity con, String url, HeaderInterface headerInterface, Map<String, String> params, Class<T> clazz,
                       Listener<T> listener, boolean showLoading, boolean isJson) {
        // Same as above, but headers come from the JSON-aware initHeader variant.
        this(con, Request.Method.POST, url, headerInterface.initHeader(con, isJson), params, clazz, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (con != null)
                    con.dismissLoadingDialog();
                con.showSimpleAlertDialog(VolleyErrorHelper.getMessage(error, con));
                LogPrinter.debugError("-->" + error.getMessage());
            }
        }, showLoading);
    }

    public GsonRequest(BaseActivity activity, String url, HeaderInterface headerInterface, Map<String, String> params, Class<T> clazz,
                       Listener<T> listener, ErrorListener errorListener, boolean showLoading) {
        this(activity, Request.Method.POST, url, headerInterface.initHeader(activity), params, clazz, listener, errorListener, showLoading);
    }

    /**
     * The loading dialog appears when the object is built, not when it is sent; deliverResponse or
     * deliverError dismisses it.
     */
    public GsonRequest(BaseActivity con, int method, String url, HashMap<String, String> headers, Map<String, String> params,
                       Class<T> clazz, Listener<T> listener, ErrorListener errorListener, boolean showLoading) {
        super(method, url, errorListener);
        mCon = con;
        mClass = clazz;
        mListener = listener;
        this.headers = headers;
        mRequestBody = appendParameter(url, params);
        if (showLoading) {
            mCon.showLoadingDialog(mCon.getString(R.string.loading_prompt));
        }
        LogPrinter.debugError("complete url == " + url + "?" + mRequestBody);
    }


    /**
     * Used without an activity: mCon stays null, so no dialog is touched and deliverError returns
     * before any listener runs.
     */
    public GsonRequest(int method, String url, HashMap<String, String> headers, Map<String, String> params,
                       Class<T> clazz, Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
        this.headers = headers;
        mRequestBody = appendParameter(url, params);
        LogPrinter.debugError("url == " + url);
        LogPrinter.debugError("mRequestBody == " + mRequestBody);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, falling back to Volley's
            // default.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            LogPrinter.debugError(json);
            T result = JacksonParser.getInstance().fromJson(json, mClass);

            // The cache entry is derived from the response's cache headers.
            return Response.success(result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }


    @Override
    protected void deliverResponse(T response) {
        if (mCon != null) {
            mCon.dismissLoadingDialog();
        }
        mListener.onResponse(response);
    }

    /**
     * body Content type
     */
    @Override
    public String getBodyContentType() {
        // The charset comes from getParamsEncoding, which is UTF-8 unless overridden.
        return "application/x-www-form-urlencoded; charset=" + this.getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body makes Volley send the request without a body.
            return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
            return null;
        }
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Replaced on first call by an empty map so Volley never receives null headers.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    public void deliverError(VolleyError e) {
        if (mCon == null) {
            //如果页面已经结束等操作后 不在处理错误信息
            return;
        }
        mCon.dismissLoadingDialog();
        if (isUseCustomErrorListener) {
            // Hands the error to the ErrorListener given at construction.
            super.deliverError(e);
        } else {
            mCon.showSimpleAlertDialog(VolleyErrorHelper.getMessage(e, mCon));
            LogPrinter.debugError("error --- " + e.toString());
        }


    }

    private String appendParameter(String url, Map<String, String> params) {
        // Starts from the url so its existing query parameters come first; getEncodedQuery returns
        // null when neither url nor params add any.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = (Map.Entry<String, String>) iterator.next();
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().getEncodedQuery();
    }

    public boolean isUseCustomErrorListener() {
        return isUseCustomErrorListener;
    }

    public void setUseCustomErrorListener(boolean isUseCustomErrorListener) {
        this.isUseCustomErrorListener = isUseCustomErrorListener;
    }
}
