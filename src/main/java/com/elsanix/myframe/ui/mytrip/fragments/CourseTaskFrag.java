/*
 * Shows the course task page of a trip: header image, title, time and status, the list of spots,
 * the course evaluation summary, the route evaluations and an "evaluate now" button. The
 * identifiers come from the activity intent. On each resume, CourseTaskFragP fetches the trip
 * detail and calls back, in order, getEvaluationDetials, getEvaluationDetialsBean, getSpots and
 * getData. Several of these steps set the button's visibility, so later callbacks override earlier
 * ones. Tapping the button opens StrokeEvaluationUI unless closeDay is above 30.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.views.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.tripadapters.MyTripDetialsAdapter;
import com.elsanix.myframe.adapter.tripadapters.MyTripPingJiaAdapter;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.mytrip.StrokeEvaluationUI;
import com.elsanix.myframe.utils.MyConfig;

import java.util.List;

/**
 * 课程任务UI
 */
public class CourseTaskFrag extends Fragment implements View.OnClickListener, CourseTaskFragP.CourseTaskFragface {



    /**
     * 标题行程条目
     */
    private MyListView mlv_mytrip_detials;// 我的行程页-展示具体的行程

    /**
     * Its visibility is set in getDatas, getEvaluationDetials and getData, and the last of these
     * to run wins.
     */
    private  TextView tv_mytrip_detials_next;//我的行程页-线下-立即评价 此处为头标签
    //显示图片
    private ImageView iv_home_show;
    // 标题
    private TextView tv_detials;
    //显示时间
    private TextView tv_time;
    //显示评论内容
    private TextView tv_comment;
    //显示状态
    private TextView tv_hot_research_detials;

    private  RatingBar rb_score;

    private LinearLayout ll_pingjia;
    private  TextView tv_degree;
    private CourseTaskFragP courseTaskFragP;
    private  MyTripDetialsAdapter myTripDetialsAdapter;
    private MyTripPingJiaAdapter myTripPingJiaAdapter;

    private  String routeIds;
    private MyApplication application;
    /**
     * Holds the latest spot list; a null response leaves it unchanged.
     */
    private  List<CourseTaskBean.DataBean.SpotsBean> taskBeanList;// 相应景点的集合

    private MyListView mly_pingJia;//我的行程-路线评价展示
    private List<CourseTaskBean.DataBean.RouteEvaluationBean> routeEvaluationBeanList;

    private String isLinkUser;

    private  String travelId;
    /**
     * Days since the trip closed, as sent by the server. It stays 0 until a response carries a
     * non-empty closeDay, so a tap before that opens the evaluation screen.
     */
    private  int closeDay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.mytrip_detials,null);
        mlv_mytrip_detials= (MyListView) view.findViewById(R.id.mlv_mytrip_detials);
        tv_mytrip_detials_next= (TextView) view.findViewById(R.id.tv_mytrip_detials_next);
        iv_home_show= (ImageView) view.findViewById(R.id.iv_home_show);
        tv_degree= (TextView) view.findViewById(R.id.tv_degree);
        tv_detials= (TextView) view.findViewById(R.id.tv_detials);
        rb_score= (RatingBar) view.findViewById(R.id.rb_score);
        tv_time= (TextView) view.findViewById(R.id.tv_time);
        tv_comment= (TextView) view.findViewById(R.id.tv_comment);
        ll_pingjia= (LinearLayout) view.findViewById(R.id.ll_pingjia);
        tv_hot_research_detials= (TextView) view.findViewById(R.id.tv_hot_research_detials);
        mly_pingJia= (MyListView) view.findViewById(R.id.mly_pingJia);
        application=new MyApplication();
        Intent intents=getActivity().getIntent();
        routeIds=intents.getStringExtra("routeId");
        isLinkUser=intents.getStringExtra("isLinkUser");
        travelId=intents.getStringExtra("travelId");
        application.setProId(routeIds);
        // Both adapters are attached to their lists here, before any data arrives; later responses
        // only replace their contents through setList.
        myTripPingJiaAdapter=new MyTripPingJiaAdapter();
        mly_pingJia.setAdapter(myTripPingJiaAdapter);
        courseTaskFragP=new CourseTaskFragP(this,getActivity());
        myTripDetialsAdapter=new MyTripDetialsAdapter();
        myTripDetialsAdapter.setTravelId(travelId);
        myTripDetialsAdapter.setIsLinkUser(isLinkUser);
        mlv_mytrip_detials.setAdapter(myTripDetialsAdapter);
        getOnClick();
        return view;
    }

    @Override
    public void onClick(View v) {
          switch (v.getId()){
              case R.id.tv_mytrip_detials_next://点击立即评价
                  // The test is strictly greater than 30, so closeDay 30 still opens
                  // StrokeEvaluationUI while closeDay 31 shows the toast. No extras are passed to
                  // the evaluation screen.
                  if (closeDay>30){
                      Toast.makeText(getActivity(),"行程结束30天后不可评价",Toast.LENGTH_LONG).show();
                  }else{
                      Intent intent=new Intent(getActivity(), StrokeEvaluationUI.class);

                      startActivity(intent);
                  }

                  break;
          }
    }

    @Override
    public void onResume() {
        super.onResume();

       // This runs on every resume, so coming back from the evaluation screen fetches the trip
       // again and refreshes every view.
       getDatas();
    }
    /**
     * Nothing is requested while application.getC() returns null. For isLinkUser "0" the button is
     * shown and the travel id is sent as an empty string. Otherwise the intent's travelId is sent
     * and the button is hidden. The presenter's first parameter takes the travel id.
     */
    void getDatas(){
        //如果请求的状态值不为空
        if (application.getC()!=null){
            if (!TextUtils.isEmpty(isLinkUser) && isLinkUser.equals("0")){
                tv_mytrip_detials_next.setVisibility(View.VISIBLE);
                //掉用接口
                courseTaskFragP.getCourseDetials("",routeIds);
            }else{
                courseTaskFragP.getCourseDetials(travelId, routeIds);
                tv_mytrip_detials_next.setVisibility(View.GONE);
            }

        }
    }
    /**
     * 点击事件
     */
    private void getOnClick() {
        tv_mytrip_detials_next.setOnClickListener(this);
    }

    /**
     * 根据ID查询相应的路线评价
     * @param routeEvaluationBeanList
     */
    @Override
    public void getEvaluationDetials(List<CourseTaskBean.DataBean.RouteEvaluationBean> routeEvaluationBeanList) {
       // A null list keeps the previous adapter contents but still falls through to the visibility
       // rules below.
       if (routeEvaluationBeanList!=null){
           this.routeEvaluationBeanList=routeEvaluationBeanList;
           myTripPingJiaAdapter.setList(routeEvaluationBeanList);
       }
        // The button is offered only when isLinkUser is "0". With no evaluations (null or empty),
        // the evaluation block is hidden and the button shown. With at least one evaluation, the
        // block is shown and the button hidden. Any other isLinkUser hides the button.
        if (!TextUtils.isEmpty(isLinkUser) && isLinkUser.equals("0")){
            if (routeEvaluationBeanList==null || routeEvaluationBeanList.size()==0){//评论为否的时候显示
                ll_pingjia.setVisibility(View.GONE);
                tv_mytrip_detials_next.setVisibility(View.VISIBLE);
            }else{
                ll_pingjia.setVisibility(View.VISIBLE);
                tv_mytrip_detials_next.setVisibility(View.GONE);
            }
        }else{
            tv_mytrip_detials_next.setVisibility(View.GONE);
        }

    }

    /**
     * 根据ID查询相应的详情
     *
     * @param courseEvaluationBeanList
     */
    @Override
    public void getEvaluationDetialsBean(CourseTaskBean.DataBean.CourseEvaluationBean courseEvaluationBeanList) {
        if (courseEvaluationBeanList!=null){
            // An empty degree shows "0%" instead of leaving the earlier value.
            if (!TextUtils.isEmpty(courseEvaluationBeanList.getDegree())){
                tv_degree.setText(courseEvaluationBeanList.getDegree());
            }else{
                tv_degree.setText("0%");
            }

            if (!TextUtils.isEmpty(courseEvaluationBeanList.getComment())){
                tv_comment.setText(courseEvaluationBeanList.getComment());
            }

            if (!TextUtils.isEmpty(courseEvaluationBeanList.getScore())){
                // The score must be a numeric string: "4.5" sets the rating to 4.5, and
                // Float.parseFloat throws NumberFormatException on other text.
                rb_score.setRating(Float.parseFloat(courseEvaluationBeanList.getScore()));
            }
        }
    }

    /**
     * 根据ID查询相应的景点
     *
     * @param spotsBeanList
     */
    @Override
    public void getSpots(List<CourseTaskBean.DataBean.SpotsBean> spotsBeanList) {
        if (spotsBeanList!=null){
            //赋值给相应的集合
            this.taskBeanList=spotsBeanList;
            //将值传给相应的适配器
            myTripDetialsAdapter.setList(taskBeanList);
        }
    }

    /**
     * 数据接口的返回
     * @param dataBean
     */
    @Override
    public void getData(CourseTaskBean.DataBean dataBean) {
        if (dataBean!=null){
            if (!TextUtils.isEmpty(dataBean.getImg())){
                // The relative image path from the server is appended to the image host string
                // resource.
                ImageLoader.getInstance().displayImage(getActivity().getResources().getString(R.string.service_host_image) + dataBean.getImg(), iv_home_show, MyConfig.options);
            }
            if (!TextUtils.isEmpty(dataBean.getTitle())){
                tv_detials.setText(dataBean.getTitle());
            }
            if (!TextUtils.isEmpty(dataBean.getTime())){
                tv_time.setText(dataBean.getTime());
            }

            if (!TextUtils.isEmpty(dataBean.getState())){
                String type=dataBean.getState();
                // State "0" shows not started in grey and hides the button. Because getData is
                // called last, this overrides what getEvaluationDetials set. State "1" shows in
                // progress and keeps the colour; "2" shows completed in a darker grey.
                if ("0".equals(type)){
                    tv_hot_research_detials.setText("未开始");
                    tv_hot_research_detials.setTextColor(Color.parseColor("#999999"));
                    tv_mytrip_detials_next.setVisibility(View.GONE);
                    if ("未开始".equals(dataBean.getState())){
                        tv_mytrip_detials_next.setVisibility(View.GONE);
                    }

                }else if ("1".equals(type)){
                    tv_hot_research_detials.setText("进行中");
                }
                else if ("2".equals(type)){
                    tv_hot_research_detials.setText("已完成");
                    tv_hot_research_detials.setTextColor(Color.parseColor("#333333"));
                }
            }
            // closeDay arrives as a string, so "12" gives 12; a missing one keeps the last value.
            // The raw string is also stored on the application object.
            if (!TextUtils.isEmpty(dataBean.getCloseDay())){
                closeDay=Integer.parseInt(dataBean.getCloseDay());
                application.setGetCloseDay(dataBean.getCloseDay());
            }
        }

    }
}
