package com.elsanix.myframe.network.touse.temp;

import java.util.List;

/**
 * 返回值的状态码
 */
public interface IResponseState {
    //请求数据成功
    int httpSuccess();

    //AccessToken已过期
    int accessTokenExpired();

    //RefreshToken已过期
    int refreshTokenExpired();

    //异地或其它手机登录
    int otherPhoneLogin();

    //时间戳无效
    int timestampError();

    //没有AccessToken
    int noAccessToken();

    //签名无效
    int signError();

    //其他错误
    List<Integer> otherError();
}
