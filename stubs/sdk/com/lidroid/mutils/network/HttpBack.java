// Stand-in for MUtils' HttpBack (com.lidroid.mutils.network): the callback that
// com.elsanix.myframe.network.NetUtils answers on the main thread. Callers subclass it anonymously
// and override only what they need; every method does nothing by default.
package com.lidroid.mutils.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class HttpBack<T> {

    /** The whole body when T is String, otherwise the envelope's data mapped to T. */
    public void onSuccess(T t) {
    }

    /** The envelope's data mapped to a list when it is an array (T other than String). */
    public void onSuccess(List<T> list) {
    }

    /** The whole body, for every answer that is a JSON envelope. */
    public void onString(String t) {
    }

    public void onFailure(String tag, String msg) {
    }

    public void onHttpOver() {
    }

    public void onHttpOver(List<String> list) {
    }

    /** T as the subclass names it (its raw class if T is itself generic); String when not named. */
    public Class<?> getType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return String.class;
    }
}
