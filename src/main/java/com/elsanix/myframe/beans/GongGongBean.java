/*
 * Holds process-wide static fields that any class can read or overwrite directly, with no getters,
 * setters or locking. The two HashMaps are created when the class loads, so they start empty
 * rather than null, while list, listBak, myServeData, dataBak and bannerList start null, so
 * readers must check them first.
 */
package com.elsanix.myframe.beans;

import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.beans.tripbean.MyServeBean;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：全局变量
 */

public class GongGongBean {


    public static String proId;//产品id
    public static MyServeBean.DataBean myServeData=null;//我的服务数据（总）
    public static List list=null;//品牌服务网络数据列表（项）
    public static List listBak=null;//品牌服务网络数据列表备份（项）
    public static CircleDetailBean.DataBean dataBak= null;//圈子动态详情数据【项】
    public static HashMap<String,CircleDetailBean.DataBean> hashMapdata=new HashMap<String,CircleDetailBean.DataBean>();//圈子动态详情数据【项】
    public static HashMap<String,Object> pushMap=new HashMap<String,Object>();//withdetails中保存推广页面内容
    public static List<CircleDetailBean.DataBean.BannerListBean> bannerList=null;//圈子动态详情+直接导航数据【项】
    public static String PhotoUrlHead;//头地址

}
