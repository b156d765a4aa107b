package com.syrebex.bdd.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request bean into query parameters.
 */
public class AbstractReq {

    /**
     * A String (the presenters pass "") or null gives an empty map. Any other bean gives its
     * non-static, non-null fields by name.
     */
    public static Map<String, String> getMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        if (bean == null || bean instanceof String) {
            return map;
        }
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
