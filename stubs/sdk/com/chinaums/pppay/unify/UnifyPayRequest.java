// Stand-in for ChinaUMS UnifyPay's UnifyPayRequest: the pay channel and the order data of one payment.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
