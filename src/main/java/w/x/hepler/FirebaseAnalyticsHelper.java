/*
 * Sends Firebase Analytics events for shop screens and actions. Each uploadX method packs its
 * arguments into a Bundle under fixed parameter keys and logs it under one fixed event name. One
 * shared instance is reached through getInstance, and the key and event-name strings are instance
 * fields read by the upload methods. No call order is required, and each call fetches the
 * FirebaseAnalytics instance from the Context it is given.
 */
package w.x.hepler;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsHelper {

    private FirebaseAnalyticsHelper() {
    }

    /**
     * Holder class: the JVM runs its initializer once, under the class-initialization lock, on the
     * first getInstance call, so concurrent callers all receive the same object without explicit
     * synchronization.
     */
    private static class FirebaseAnalyticsHelperInstance {
        private static final FirebaseAnalyticsHelper instance = new FirebaseAnalyticsHelper();
    }

    /**
     * 静态内部类，检测到FirebaseAnalyticsHelper类使用的时候才会调用newFirebaseAnalyticsHelper类的构造方法。
     */
    public static FirebaseAnalyticsHelper getInstance() {
        // Returns the instance built by the holder class, so every caller gets the same object.
        return FirebaseAnalyticsHelperInstance.instance;
    }

    /********************************************
     * 参数常量
     **/

    private String TITLE = "title";
    /**
     * Parameter keys shared by the Bundles. Renaming one renames that parameter for every event
     * that uses it, so earlier and later data would no longer line up under the same key.
     */
    private String WID = "wId";
    private String USERID = "userId";
    private String ISLOGIN = "isLogin";
    private String PRODUCT_CODE = "product_code";
    private String PRODUCT_SKU = "product_sku";
    private String PRODUCT_NAME = "product_name";
    private String PRODUCT_ATTR = "product_attr";
    private String JOIN_NUM = "join_num";
    private String TYPE = "type";
    private String URL = "url";


    /********************************************
     * 事件常量
     **/

    //特价活动页面
    private String A = "特价活动页面";
    //特价商品详情
    private String A_P = "特价商品详情";
    //主题页面
    private String B = "主题页面";
    //主题商品详情
    private String B_P = "主题商品详情";
    //滚动广告
    private String C = "滚动广告";
    //开机广告点击
    private String D = "开机广告点击";
    //商品详情
    private String E = "商品详情";
    //加入购物车
    private String F = "加入购物车";
    //直接购买
    private String G = "直接购买";
    //线下活动
    private String H = "线下活动";
    //有偿广告
    private String I = "有偿广告";
    //品牌详情
    private String J = "品牌详情";


    /********************************************
     * 数据上传操作
     **/

    public void uploadA(Context context, String wId, String userId, boolean isLogin) {
        // Event A carries only page identity and login state: wId, userId and isLogin. Event B
        // uses the same three keys.
        Bundle params = new Bundle();
        params.putString(WID, wId);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        FirebaseAnalytics.getInstance(context).logEvent(A, params);
    }

    /**
     * The product events A_P and B_P send the same six parameters and differ only in the event
     * name.
     */
    public void uploadA_P(Context context, String userId, String productName, String productCode, String productSku, String productAttr, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        params.putString(PRODUCT_NAME, productName);
        params.putString(PRODUCT_SKU, productSku);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_ATTR, productAttr);
        FirebaseAnalytics.getInstance(context).logEvent(A_P, params);
    }


    public void uploadB(Context context, String wId, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(WID, wId);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        FirebaseAnalytics.getInstance(context).logEvent(B, params);
    }

    public void uploadB_P(Context context, String userId, String productName, String productCode, String productSku, String productAttr, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        params.putString(PRODUCT_NAME, productName);
        params.putString(PRODUCT_SKU, productSku);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_ATTR, productAttr);
        FirebaseAnalytics.getInstance(context).logEvent(B_P, params);
    }

    /**
     * Events C and D log the same seven parameters. Type, url, product code and sku are all sent
     * on every call, whatever kind of target the ad leads to.
     */
    public void uploadC(Context context, String wId, String type, String productCode, String productSku, String url, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(TYPE, type);
        params.putString(WID, wId);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);

        params.putString(URL, url);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_SKU, productSku);
        FirebaseAnalytics.getInstance(context).logEvent(C, params);
    }

    public void uploadD(Context context, String wId, String type, String productCode, String productSku, String url, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(TYPE, type);
        params.putString(WID, wId);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);

        params.putString(URL, url);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_SKU, productSku);
        FirebaseAnalytics.getInstance(context).logEvent(D, params);
    }

    /**
     * Unlike the page events, isLogin is hard-coded true here and in F and G, so callers cannot
     * report a logged-out view through these methods.
     */
    public void uploadE(Context context, String productName, String productCode, String productSku, String productAttr, String userId) {
        Bundle params = new Bundle();
        params.putString(PRODUCT_NAME, productName);
        params.putString(USERID, userId);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_SKU, productSku);
        params.putString(PRODUCT_ATTR, productAttr);
        params.putBoolean(ISLOGIN, true);
        FirebaseAnalytics.getInstance(context).logEvent(E, params);
    }

    /**
     * joinNum is sent as a string, not a number, so the analytics backend receives it as a text
     * parameter.
     */
    public void uploadF(Context context, String productName, String productCode, String productSku, String productAttr, String userId, String joinNum) {
        Bundle params = new Bundle();
        params.putString(PRODUCT_NAME, productName);
        params.putString(USERID, userId);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_SKU, productSku);
        params.putString(PRODUCT_ATTR, productAttr);
        params.putBoolean(ISLOGIN, true);
        params.putString(JOIN_NUM, joinNum);
        FirebaseAnalytics.getInstance(context).logEvent(F, params);
    }

    /**
     * Same keys as F; only the event name tells an add-to-cart apart from a direct purchase.
     */
    public void uploadG(Context context, String productName, String productCode, String productSku, String productAttr, String userId, String joinNum) {
        Bundle params = new Bundle();
        params.putString(PRODUCT_NAME, productName);
        params.putString(USERID, userId);
        params.putString(PRODUCT_CODE, productCode);
        params.putString(PRODUCT_SKU, productSku);
        params.putString(PRODUCT_ATTR, productAttr);
        params.putBoolean(ISLOGIN, true);
        params.putString(JOIN_NUM, joinNum);
        FirebaseAnalytics.getInstance(context).logEvent(G, params);
    }

    public void uploadH(Context context, String wId, String title, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(WID, wId);
        params.putString(TITLE, title);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        FirebaseAnalytics.getInstance(context).logEvent(H, params);
    }

    public void uploadI(Context context, String wId, String title, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(WID, wId);
        params.putString(TITLE, title);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        FirebaseAnalytics.getInstance(context).logEvent(I, params);
    }

    public void uploadJ(Context context, String wId, String title, String userId, boolean isLogin) {
        Bundle params = new Bundle();
        params.putString(WID, wId);
        params.putString(TITLE, title);
        params.putString(USERID, userId);
        params.putBoolean(ISLOGIN, isLogin);
        // FirebaseAnalytics is looked up from the Context on every call rather than stored, so
        // this class keeps no Context.
        FirebaseAnalytics.getInstance(context).logEvent(J, params);

    }

}
