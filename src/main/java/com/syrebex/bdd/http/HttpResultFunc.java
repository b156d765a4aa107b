package com.syrebex.bdd.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Func1;

/**
 * Unwraps the reply envelope {"code":0,"msg":"","data":...}. A code other than 0 throws an
 * ApiException with msg; a null or missing data gives null; otherwise data is parsed as T, or as
 * a List of T after setListClass(true).
 */
public class HttpResultFunc<T> implements Func1<JsonElement, T> {
    private static final Gson mGson = new Gson();
    private Class<T> mClass;
    private boolean isListClass;

    public HttpResultFunc(Class<T> clazz) {
        mClass = clazz;
    }

    /**
     * true when the listener takes a List of the class given to the constructor.
     */
    public void setListClass(boolean listClass) {
        isListClass = listClass;
    }

    @Override
    public T call(JsonElement element) {
        JsonObject result = element.getAsJsonObject();
        int code = result.get("code").getAsInt();
        if (code != 0) {
            JsonElement msg = result.get("msg");
            throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = result.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = isListClass ? TypeToken.getParameterized(List.class, mClass).getType() : mClass;
        return mGson.fromJson(data, type);
    }
}
