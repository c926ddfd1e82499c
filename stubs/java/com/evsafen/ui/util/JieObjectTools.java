// Stands in for the com.evsafen.ui library (its object tools, over Gson).
package com.evsafen.ui.util;

import com.google.gson.Gson;

public class JieObjectTools {

    private static final Gson gson = new Gson();

    public static Object JSONToObject(String json, Class<?> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A deep copy, made through JSON.
     */
    public static Object copy(Object object, Class<?> cls) {
        return gson.fromJson(gson.toJson(object), cls);
    }

    public static String objectToJSON(Object object) {
        return gson.toJson(object);
    }
}
