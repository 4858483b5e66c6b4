package w.x.request;

import android.content.Intent;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.base.DefaultVariable;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.error.VolleyErrorHelper;
import custom.library.request.GsonRequest;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.activity.RegisterActivity;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.response.CommonResponse;

/**
 * A call to the shop server: posts the NetHeaderHelper params (public + param) with its headers
 * to DefaultVariable.URL and reads the envelope. status_code 0 hands the result, read into the
 * class given, and status_reason to initData; above 0 the reason is toasted; below 0 the session
 * is no longer valid: the reason is toasted, the stored user is cleared and the register screen
 * opens (as Tools.paySuccess does).
 */
public class BaseRequest extends GsonRequest<CommonResponse> {

    public interface RequestSuccess {
        void initData(Object result, String msg);
    }

    /**
     * Shows the loading dialog while the call runs.
     */
    public BaseRequest(BaseActivity con, HashMap<String, String> params, Class clazz, RequestSuccess requestSuccess) {
        this(con, params, clazz, requestSuccess, true);
    }

    public BaseRequest(BaseActivity con, HashMap<String, String> params, Class clazz, RequestSuccess requestSuccess,
                       boolean showLoading) {
        super(con, DefaultVariable.URL, NetHeaderHelper.getInstance(), params, CommonResponse.class,
                new EnvelopeListener(con, clazz, requestSuccess), showLoading);
    }

    private static class EnvelopeListener implements Response.Listener<CommonResponse> {
        private final BaseActivity mCon;
        private final Class mClass;
        private final RequestSuccess mRequestSuccess;

        EnvelopeListener(BaseActivity con, Class clazz, RequestSuccess requestSuccess) {
            mCon = con;
            mClass = clazz;
            mRequestSuccess = requestSuccess;
        }

        @Override
        public void onResponse(CommonResponse response) {
            if (response == null || response.getStatus() == null) {
                // The body was not an envelope.
                mCon.showSimpleAlertDialog(VolleyErrorHelper.getMessage(new ParseError(), mCon));
                return;
            }
            int code = response.getStatus().getStatusCode();
            String reason = response.getStatus().getStatusReason();
            if (code == 0) {
                Object result = null;
                if (response.getResult() != null) {
                    JacksonParser parser = JacksonParser.getInstance();
                    result = parser.fromJson(parser.toJson(response.getResult()), mClass);
                }
                mRequestSuccess.initData(result, reason);
            } else if (code > 0) {
                ToastUtil.getInstance(mCon).show(reason);
            } else {
                ToastUtil.getInstance(mCon).show(reason);
                UserInfo.clearUserInfo(mCon);
                Intent intent = new Intent();
                intent.setClass(mCon, RegisterActivity.class);
                mCon.startActivity(intent);
            }
        }
    }
}
