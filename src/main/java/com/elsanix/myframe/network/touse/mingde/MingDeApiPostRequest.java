package com.elsanix.myframe.network.touse.mingde;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.base.http.request.PostRequest;
import com.elsanix.myframe.network.touse.mode.ResponseCode;

/**
 * PostRequest for the API whose answer is the envelope {success, errorMsg, data}: on
 * ResponseCode.HTTP_SUCCESS the callback gets data (as text when T is String), otherwise
 * onFail(success, errorMsg).
 */
public class MingDeApiPostRequest extends PostRequest {

    public MingDeApiPostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    public MingDeApiPostRequest tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public MingDeApiPostRequest addForm(String key, String value) {
        super.addForm(key, value);
        return this;
    }

    @Override
    protected <T> void deliver(String text, ACallback<T> callback) {
        JSONObject json = JSON.parseObject(text);
        int code = json.getIntValue("success");
        if (code != ResponseCode.HTTP_SUCCESS) {
            callback.onFail(code, json.getString("errorMsg"));
            return;
        }
        Object data = json.get("data");
        super.deliver(data == null || data instanceof String ? (String) data : JSON.toJSONString(data), callback);
    }
}
