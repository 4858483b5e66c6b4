package com.base.singletons;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The base stack's one Gson, for request params and for re-reading results into entities.
 */
public final class GsonUtils {

    private static final GsonUtils instance = new GsonUtils();

    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * For generic types, through a TypeToken's getType().
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
