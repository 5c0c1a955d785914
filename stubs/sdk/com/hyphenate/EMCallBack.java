// Stand-in for Hyphenate chat SDK's EMCallBack: the answer to an asynchronous call such as login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
