/*
 * Shows the pre-trip reading for one route. The fragment reads routeId, travelId and isLinkUser
 * from the hosting activity's intent, and on every resume it asks BeforeThatFragP to fetch the
 * trip detail. The presenter parses the response and calls back getData, which fills the image,
 * title, time, HTML prompt and a status label. Each field is written only when the server value is
 * non-empty, so a blank value leaves the earlier text in place.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 行前必读
 */
public class BeforeThatFrag extends Fragment implements BeforeThatFragP.BeforeThatFragface{
    //显示图片
    private ImageView iv_home_show;
    // 标题
    private TextView tv_detials;
    //显示时间
    private TextView tv_time;
    //显示行前内容
    private TextView tv_mytrip_before_that;
    //显示状态
    private TextView tv_hot_research_detials;


    private  String routeIds;

    private MyApplication application;
    private String isLinkUser;

    private String travelId;

    private BeforeThatFragP beforeThatFragP;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.mytrip_before_that,null);
        iv_home_show= (ImageView) view.findViewById(R.id.iv_home_show);
        tv_detials= (TextView) view.findViewById(R.id.tv_detials);
        tv_time= (TextView) view.findViewById(R.id.tv_time);
        tv_mytrip_before_that= (TextView) view.findViewById(R.id.tv_mytrip_before_that);
        tv_hot_research_detials= (TextView) view.findViewById(R.id.tv_hot_research_detials);
        application=new MyApplication();
        // Extras are read from the activity, not from fragment arguments, so the fragment depends
        // on being hosted by an activity started with these keys; a missing key gives null.
        Intent intents=getActivity().getIntent();
        routeIds=intents.getStringExtra("routeId");
        isLinkUser=intents.getStringExtra("isLinkUser");
        travelId=intents.getStringExtra("travelId");
        beforeThatFragP=new BeforeThatFragP(this,getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDtas();
    }
    /**
     * When isLinkUser is exactly "0", the travel id is replaced by an empty string. For null,
     * empty or any other value, the intent's travelId is sent, even if it is null. Unlike the
     * sibling fragments, no application check gates this request.
     */
    void getDtas(){
        if (!TextUtils.isEmpty(isLinkUser) && isLinkUser.equals("0")){
            beforeThatFragP.getCourseBeforeDetials(routeIds,"");
        }else{
            beforeThatFragP.getCourseBeforeDetials(routeIds,travelId);
        }

    }

    @Override
    public void getData(CourseTaskBean.DataBean dataBean) {
        if (dataBean!=null){
            if (!TextUtils.isEmpty(dataBean.getImg())){
                // The server sends a relative path, which is appended to the image host string
                // resource before loading with the shared display options.
                ImageLoader.getInstance().displayImage(getActivity().getResources().getString(R.string.service_host_image) + dataBean.getImg(), iv_home_show, MyConfig.options);
            }
            if (!TextUtils.isEmpty(dataBean.getTitle())){
                tv_detials.setText(dataBean.getTitle());
            }
            if (!TextUtils.isEmpty(dataBean.getTime())){
                tv_time.setText(dataBean.getTime());
            }
            if (!TextUtils.isEmpty(dataBean.getPrompt())){
                // The prompt is treated as HTML markup and rendered as styled text.
                tv_mytrip_before_that.setText(Html.fromHtml(dataBean.getPrompt()));
            }
            if (!TextUtils.isEmpty(dataBean.getState())){
                String type=dataBean.getState();
                // State codes map "0" to not started, "1" to in progress and "2" to completed.
                // Codes "0" and "2" also grey the text, while "1" and any other code leave the
                // colour as it is.
                if ("0".equals(type)){
                    tv_hot_research_detials.setText("未开始");
                    tv_hot_research_detials.setTextColor(Color.parseColor("#999999"));
                }else if ("1".equals(type)){
                    tv_hot_research_detials.setText("进行中");
                }
                else if ("2".equals(type)){
                    tv_hot_research_detials.setText("已完成");
                    tv_hot_research_detials.setTextColor(Color.parseColor("#999999"));
                }
            }

        }
    }
}
