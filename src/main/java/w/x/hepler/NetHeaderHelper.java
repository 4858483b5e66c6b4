/*
 * Builds the common request headers and parameter maps sent with network requests. One shared
 * instance keeps a single header map that both initHeader variants fill and return, so its state
 * persists between calls. The getParam overloads pair a request payload with a JSON "public" block
 * chosen by a row of DefaultVariable.req.
 */
package w.x.hepler;

import android.app.Activity;

import com.base.tools.Tools;

import custom.library.controller.JacksonParser;
import custom.library.request.HeaderInterface;
import custom.library.tools.LogPrinter;

import java.util.HashMap;
import java.util.Map;

import com.base.DefaultVariable;

/**
 * <p/>
 * 将网络请求公用的请求头参数在这里写一下。
 * </p>
 */
public final class NetHeaderHelper implements HeaderInterface {

    /**
     * Reused across calls and returned directly, so every caller holds the same map and sees later
     * changes to it.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    private NetHeaderHelper() {
    }

    public static NetHeaderHelper getInstance() {
        return NetHeaderHelperInstance.instance;
    }

    private static class NetHeaderHelperInstance {
        private static final NetHeaderHelper instance = new NetHeaderHelper();
    }


    @Override
    public HashMap<String, String> initHeader(final Activity context) {
        headers.put("platform", "android");
        headers.put("version", Tools.getSystemVersionName(context));
        /**把用户id加入到请求头中*/
        headers.put("xuid", UserInfo.getUserId(context));

        headers.put("udid", custom.library.tools.Tools.readTelephoneSerialNum(context, 0));
        LogPrinter.debugError("xuid == " + UserInfo.getUserId(context));
        return headers;
    }

    @Override
    public HashMap<String, String> initHeader(final Activity context, boolean isSetXuid) {
        headers.put("platform", "android");
        headers.put("version", Tools.getSystemVersionName(context));
        if(isSetXuid) {
            /**需要时把用户id加入到请求头中*/
            headers.put("xuid", UserInfo.getUserId(context));
        } else {
            // Needed because the map is reused: without this removal, an xuid put by an earlier
            // call would still be sent.
            headers.remove("xuid");
        }

        headers.put("udid", custom.library.tools.Tools.readTelephoneSerialNum(context, 0));
        return headers;
    }



    public HashMap<String, String> getPublicMap(int index) {
        HashMap<String, String> parms = new HashMap<>();
        HashMap<String, String> publicParms = new HashMap<>();
        // The row at index supplies the method name in column 0 and its version in column 1. An
        // index outside the table throws.
        publicParms.put("method", DefaultVariable.req[index][0]);
        publicParms.put("token", "YOUR_API_TOKEN");
        publicParms.put("version", DefaultVariable.req[index][1]);
        publicParms.put("format", "json");

        parms.put("public", JacksonParser.getInstance().toJson(publicParms));
        return parms;
    }

    public HashMap<String, String> getParam(Map<String, Object> param, int index) {
        Map<String, String> map = getPublicMap(index);
        map.put("param", JacksonParser.getInstance().toJson(param));
        // The cast holds because getPublicMap always returns a HashMap.
        return (HashMap<String, String>) map;
    }

    public HashMap<String, String> getParam(Object object, int index) {
        Map<String, String> map = getPublicMap(index);
        map.put("param", JacksonParser.getInstance().toJson(object));
        return (HashMap<String, String>) map;
    }

    public HashMap<String, String> getParam(String param, int index) {
        Map<String, String> map = getPublicMap(index);
        // The string is put as given and not serialized again, so a ready JSON string is not
        // wrapped in quotes.
        map.put("param", param);
        return (HashMap<String, String>) map;
    }

}
