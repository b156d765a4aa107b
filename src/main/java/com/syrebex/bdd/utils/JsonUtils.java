package com.syrebex.bdd.utils;

import com.google.gson.Gson;

/**
 * JSON to bean with Gson. Malformed JSON throws JsonSyntaxException.
 */
public class JsonUtils {

    private static final Gson mGson = new Gson();

    public static <T> T getObject(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
