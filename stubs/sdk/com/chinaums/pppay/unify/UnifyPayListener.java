// Stand-in for ChinaUMS UnifyPay's UnifyPayListener: the result of a payment ("0000" = paid).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
