/*
 * Sends the app's HTTP requests through a single Volley RequestQueue created by the first
 * getInstance call, with answers cached on disk in the app's cache folder. Each request goes
 * through UrlConnectionNetwork, which opens an HttpURLConnection, copies the request's headers,
 * method, body and timeout, reads the whole answer into memory and turns it into a NetworkResponse
 * or a VolleyError. The queue's dispatcher threads call performRequest; callers only hand requests
 * to addToRequestQueue.
 */
package custom.library.controller;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the app's one Volley RequestQueue, built on the application context the first time any
 * screen asks for it, so every request shares its cache and network threads.
 */
public class VolleyController {

    private static VolleyController instance;

    private final RequestQueue mRequestQueue;

    private VolleyController(Context context) {
        // Built as Volley.newRequestQueue builds it, on a network of its own over HttpURLConnection:
        // Volley's own stacks link org.apache.http, which Android no longer ships.
        Context app = context.getApplicationContext();
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")),
                new UrlConnectionNetwork());
        // Without start the queue's dispatchers never run and added requests are never sent.
        mRequestQueue.start();
    }

    /**
     * Sends one request over HttpURLConnection with the request's headers, body and timeout; 2xx
     * answers are the response, other codes a ServerError.
     */
    private static final class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            // Start time for the network time reported in the NetworkResponse.
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                // The same request timeout bounds connecting and each read; a timeout surfaces as
                // SocketTimeoutException, which is turned into TimeoutError below.
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                // Volley caches through its own DiskBasedCache, so HttpURLConnection's cache is
                // turned off.
                connection.setUseCaches(false);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                // The body is read before the method is chosen, since a DEPRECATED_GET_OR_POST
                // request becomes POST only when it has a body.
                connection.setRequestMethod(methodName(request.getMethod(), body));
                // GET never sends a body; for example, a POST with a 12-byte form body writes
                // those 12 bytes under the request's content type.
                if (body != null && request.getMethod() != Request.Method.GET) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int code = connection.getResponseCode();
                // Codes of 400 and up carry their body on the error stream, where getInputStream
                // would throw instead.
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // getErrorStream can return null when there is no body, which leaves the data
                // array empty.
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        data.write(buffer, 0, n);
                    }
                    in.close();
                }
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    // The status line comes back under a null key and is skipped, so only named
                    // headers are kept, one Header per value.
                    if (field.getKey() != null) {
                        for (String value : field.getValue()) {
                            headers.add(new Header(field.getKey(), value));
                        }
                    }
                }
                NetworkResponse response = new NetworkResponse(code, data.toByteArray(), false,
                        SystemClock.elapsedRealtime() - start, headers);
                // Any code outside 200 to 299, 3xx and 4xx included, throws with the full
                // response, so the error keeps the status and the body.
                if (code < 200 || code > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                // Order matters: SocketTimeoutException is an IOException, so it must be caught
                // first to give TimeoutError rather than NoConnectionError.
                throw new TimeoutError();
            } catch (IOException e) {
                // Any other IO failure, a malformed URL included, becomes NoConnectionError; the
                // ServerError thrown above is not an IOException and passes through unchanged.
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    // Runs on every path, so the connection is released whether the request
                    // succeeded or failed.
                    connection.disconnect();
                }
            }
        }

        private static String methodName(int method, byte[] body) {
            switch (method) {
                case Request.Method.GET:
                    return "GET";
                case Request.Method.DELETE:
                    return "DELETE";
                case Request.Method.PUT:
                    return "PUT";
                case Request.Method.HEAD:
                    return "HEAD";
                case Request.Method.DEPRECATED_GET_OR_POST:
                    // This legacy method is sent as GET without a body and as POST with one.
                    return body == null ? "GET" : "POST";
                default:
                    // Any other method code, such as POST or PATCH, is sent as POST.
                    return "POST";
            }
        }
    }

    public static synchronized VolleyController getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same queue whatever
        // context they pass.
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
