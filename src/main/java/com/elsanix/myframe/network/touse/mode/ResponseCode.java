/*
 * Holds the status codes a response can carry. 1 marks success, and 10001 to 10006 mark token
 * expiry, login elsewhere, a bad timestamp, a missing token and a bad signature.
 */
package com.elsanix.myframe.network.touse.mode;

/**
 * 请求返回值处理状态码
 */
public class ResponseCode {
    public static final int HTTP_SUCCESS = 1;//请求数据成功
    public static final int ACCESS_TOKEN_EXPIRED = 10001;//AccessToken已过期
    public static final int REFRESH_TOKEN_EXPIRED = 10002;//RefreshToken已过期
    public static final int OTHER_PHONE_LOGIN = 10003;//异地或其它手机登录
    public static final int TIMESTAMP_ERROR = 10004;//时间戳无效
    public static final int NO_ACCESS_TOKEN = 10005;//没有AccessToken
    public static final int SIGN_ERROR = 10006;//签名无效
}
