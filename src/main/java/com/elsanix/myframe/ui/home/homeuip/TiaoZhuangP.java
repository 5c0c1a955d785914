/*
 * Callback interface that receives a result string through getTiaoZhuan.
 */
package com.elsanix.myframe.ui.home.homeuip;

public interface TiaoZhuangP {
    void getTiaoZhuan(String result);
}
