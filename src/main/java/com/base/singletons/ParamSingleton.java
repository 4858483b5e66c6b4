package com.base.singletons;

import java.util.HashMap;

/**
 * The fixed "public" params every call carries (the same token and format the Volley stack
 * sends). ParamsInterceptor adds the call's method and version, so each call gets its own map.
 */
public final class ParamSingleton {

    private ParamSingleton() {
    }

    public static HashMap<String, Object> getInstance() {
        HashMap<String, Object> publicParams = new HashMap<>();
        publicParams.put("token", "YOUR_API_TOKEN");
        publicParams.put("format", "json");
        return publicParams;
    }
}
