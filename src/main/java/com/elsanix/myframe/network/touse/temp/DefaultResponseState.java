/*
 * Supplies the default status codes behind IResponseState by returning the ResponseCode constants
 * one for one. Code that checks responses through the interface can be given other codes by
 * swapping in another implementation.
 */
package com.elsanix.myframe.network.touse.temp;

import com.elsanix.myframe.network.touse.mode.ResponseCode;

import java.util.List;

/**
 * 返回值的状态码
 */
public class DefaultResponseState implements IResponseState {

    @Override
    public int httpSuccess() {
        return ResponseCode.HTTP_SUCCESS;
    }

    @Override
    public int accessTokenExpired() {
        return ResponseCode.ACCESS_TOKEN_EXPIRED;
    }

    @Override
    public int refreshTokenExpired() {
        return ResponseCode.REFRESH_TOKEN_EXPIRED;
    }

    @Override
    public int otherPhoneLogin() {
        return ResponseCode.OTHER_PHONE_LOGIN;
    }

    @Override
    public int timestampError() {
        return ResponseCode.TIMESTAMP_ERROR;
    }

    @Override
    public int noAccessToken() {
        return ResponseCode.NO_ACCESS_TOKEN;
    }

    @Override
    public int signError() {
        return ResponseCode.SIGN_ERROR;
    }

    @Override
    public List<Integer> otherError() {
        // No extra error codes are defined here, so callers get null rather than an empty list.
        return null;
    }
}
