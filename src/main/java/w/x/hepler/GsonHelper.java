/*
 * Lazily created singleton that hands out one shared Gson built with default settings. getInstance
 * is synchronized, so concurrent first calls create only one instance.
 */
package w.x.hepler;

import com.google.gson.Gson;

import java.util.HashMap;

public final class GsonHelper {

    private static GsonHelper instance;

    protected HashMap<String, String> headers = new HashMap();
    private Gson gson;

    private GsonHelper() {
        gson = new Gson();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * 得到对象实例
     */
    public static synchronized GsonHelper getInstance() {
        if (instance == null)
            instance = new GsonHelper();
        return instance;
    }
}
