package custom.library.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley RequestQueue, built on the application context the first time any
 * screen asks for it, so every request shares its cache and network threads.
 */
public class VolleyController {

    private static VolleyController instance;

    private final RequestQueue mRequestQueue;

    private VolleyController(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyController getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyController(context);
        }
        return instance;
    }

    /**
     * Queues the request; Volley sends it on its network thread and delivers the answer on the
     * main thread.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
