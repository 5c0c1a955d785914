/*
 * Shared static state for the newer trip-detail page; unlike GongGongBean, hashMapdata maps String
 * keys to NewTripDetailsCircleContentBean.DataBean, while dataBak still holds a
 * CircleDetailBean.DataBean.
 */
package com.elsanix.myframe.beans;

import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：全局变量;这是是新行程详情页数据
 */

public class NewTripDetailsCircleBean {


    public static String proId;//产品id
    public static List list=null;//品牌服务网络数据列表（项）
    public static List listBak=null;//品牌服务网络数据列表备份（项）
    public static CircleDetailBean.DataBean dataBak= null;//圈子动态详情数据【项】
    public static HashMap<String,NewTripDetailsCircleContentBean.DataBean> hashMapdata=new HashMap<String,NewTripDetailsCircleContentBean.DataBean>();//圈子动态详情数据【项】

}
