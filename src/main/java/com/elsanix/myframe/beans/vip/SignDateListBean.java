/*
 * Holds a sign-in summary: login count, intro text and score, all as strings, plus signData, the
 * list of signed dates. In the sample those dates are yyyy-MM-dd strings, newest first.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class SignDateListBean
{

    /**
     * loginInCount : 9
     * introduce : 1，同一个用户1天只能进行一次签到
     2，用户签到就有1积分的奖励
     onlineScore : 6
     signData : ["2018-01-09","2018-01-08","2018-01-07","2018-01-04","2018-01-03","2018-01-02","2018-01-01","2017-12-31","2017-12-30"]
     */

    private String loginInCount;
    /**
     * The sample text spans two numbered rules, so this string may contain line breaks.
     */
    private String introduce;
    private String onlineScore;
    /**
     * The dates are plain strings and must be parsed before comparing. The sample runs from
     * 2018-01-09 back to 2017-12-30 and skips 01-05 to 01-07, so gaps mark days without a sign-in.
     */
    private List<String> signData;

    public String getLoginInCount()
    {
        return loginInCount;
    }

    public void setLoginInCount(String loginInCount)
    {
        this.loginInCount = loginInCount;
    }

    public String getIntroduce()
    {
        return introduce;
    }

    public void setIntroduce(String introduce)
    {
        this.introduce = introduce;
    }

    public String getOnlineScore()
    {
        return onlineScore;
    }

    public void setOnlineScore(String onlineScore)
    {
        this.onlineScore = onlineScore;
    }

    public List<String> getSignData()
    {
        return signData;
    }

    public void setSignData(List<String> signData)
    {
        this.signData = signData;
    }
}
