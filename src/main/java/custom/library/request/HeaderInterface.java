/*
 * Supplies per-request HTTP header maps, optionally shaped for JSON requests.
 */
package custom.library.request;

import android.app.Activity;

import java.util.HashMap;

public interface HeaderInterface {
    HashMap<String, String> initHeader(Activity activity);

    HashMap<String, String> initHeader(Activity activity, boolean is_Json_request);

}
