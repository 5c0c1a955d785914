/*
 * Gson parses the reply using a parameterized type, so the data member is built as the given class
 * instead of a generic map.
 */
package com.elsanix.myframe.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ApiRequest<T> {
    private T data;

    public static <T> ApiRequest<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ApiRequest.class, clazz).getType());
    }

    public T getData() {
        return data;
    }
}
