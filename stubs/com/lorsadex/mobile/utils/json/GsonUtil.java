package com.lorsadex.mobile.utils.json;

import com.google.gson.Gson;

/**
 * Part of the stand-in for the platform's SDK: JSON through Gson.
 */
public class GsonUtil {
    private static final GsonUtil instance = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
