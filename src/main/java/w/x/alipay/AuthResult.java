/*
 * Copies "resultStatus" and "result" out of the map, then splits result on '&' and keeps the text
 * after the first '=' of the pairs starting with result_code and auth_code. Each field stays null
 * when the map is null, when result is empty, or when no matching pair exists.
 */
package w.x.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: "resultStatus" plus a "result" string of
 * key=value pairs joined by '&' that holds result_code and auth_code. With removeBrackets the
 * values lose the quotes or braces around them.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = null;
        // Keys other than these two are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: "success=true&result_code=\"200\"&auth_code=\"X1\"" with removeBrackets gives
        // resultCode 200 and authCode X1.
        for (String value : result.split("&")) {
            // A prefix test, so any pair whose name starts with result_code matches. A later
            // matching pair overwrites an earlier one.
            if (value.startsWith("result_code")) {
                resultCode = valueOf(value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = valueOf(value, removeBrackets);
            }
        }
    }

    private static String valueOf(String pair, boolean removeBrackets) {
        // Without '=' indexOf is -1, so the whole pair becomes the value.
        String value = pair.substring(pair.indexOf('=') + 1);
        // The length check keeps a lone quote from being cut to a negative range. The start and
        // end marks are tested separately, so "{x\"" is stripped too.
        if (removeBrackets && value.length() >= 2
                && (value.startsWith("\"") || value.startsWith("{"))
                && (value.endsWith("\"") || value.endsWith("}"))) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
