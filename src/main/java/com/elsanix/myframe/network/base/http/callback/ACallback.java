package com.elsanix.myframe.network.base.http.callback;

/**
 * Answer of a request, on the main thread. T is read from the subclass's type argument.
 */
public abstract class ACallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
