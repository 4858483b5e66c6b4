/*
 * Maps a Volley failure to a user-facing message string from the app resources. getMessage
 * classifies the error by type in a fixed order. For server or auth failures it hands off to
 * handleServerError, which may return text taken from the response body instead of a stock string.
 */
package custom.library.error;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import custom.library.R;
import custom.library.tools.LogPrinter;

import java.util.Map;

public class VolleyErrorHelper {

    /**
     * Returns appropriate message which is to be displayed to the user against the specified error object.
     */
    public static String getMessage(Object error, Context context) {
        // Checked first, so timeouts get the wonky-network text; any object matching no later
        // branch, including non-Volley objects, gets the same text.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.networking_wonky);

        } else if (isServerProblem(error)) {
            return handleServerError(error, context);

        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.networking_unavailable);

        } else if (error instanceof ParseError) {
            return context.getResources().getString(R.string.josn_error_title);
        }
        return context.getResources().getString(R.string.networking_wonky);
    }

    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Handles the server error, tries to determine whether to show a stock message or to show a message retrieved
     * from the server.
     */
    private static String handleServerError(Object err, Context context) {
        // The cast holds because isServerProblem admits only ServerError and AuthFailureError,
        // both VolleyError subclasses.
        VolleyError er = (VolleyError) err;
        NetworkResponse response = er.networkResponse;

        // Without a response there is no status code, so the wonky-network text is returned.
        if (response != null) {
            LogPrinter.debugError("server info = " + response.toString());
            switch (response.statusCode) {
                case 401:
                case 422:
                case 404:
                    // For these codes the body is read as a flat JSON object; e.g. a 401 with body
                    // {"error":"token expired"} returns "token expired". A body that fails to
                    // parse, or lacks the key, falls through to the exception message.
                    Gson gson = new Gson();
                    try {
                        Map<String, String> result = gson.fromJson(
                                new String(response.data),
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        if (result != null && result.containsKey("error")) {

                            return result.get("error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no exception message, the resource string is formatted with the code,
                    // e.g. "404".
                    if (TextUtils.isEmpty(er.getMessage())) {
                        return context.getResources().getString(R.string.system_error_con_code, response.statusCode + "");
                    }
                    return er.getMessage();

                /* If there is a server error... */
                default:
                    // Any other code, e.g. 500, gets the stock message with that code filled in.
                    return context.getResources().getString(R.string.system_error_con_code, response.statusCode + "");
            }
        } else {
            return context.getResources().getString(R.string.networking_wonky);
        }
    }

}
