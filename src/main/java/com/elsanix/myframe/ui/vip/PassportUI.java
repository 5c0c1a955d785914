/*
 * Shows a user's study passport: profile fields, a star rating and a trip history list, plus a
 * link to the full report. prepareData builds the presenter, asks it for the passport, and wires
 * the report link, which opens PassportPresentationUI with the stored name. The presenter replies
 * through getPassport, which fills each profile view only when its value is present and non-empty,
 * keeps the true name for the report link, builds the star row from the score, and lists the trip
 * history. Tapping a history row opens the trip detail screen with that trip's data and also
 * stores its product id and user type on the application object.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.PassportStarAdapter;
import com.elsanix.myframe.adapter.vipadapters.TripHistoryAdapter;
import com.elsanix.myframe.beans.vip.PassportBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.MyNewTripDetialsUI;
import com.elsanix.myframe.ui.vip.uip.PassportUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.HorizontalListView;

import java.util.List;

/**
 * 研学报告
 */
@ContentView(R.layout.activity_passport)
public class PassportUI extends BaseUI implements PassportUIP.PassportInfc {

    /**
     * 研学passport
     * 研学头像
     */
    @ViewInject(R.id.passport_img)
    private ImageView passport_img;
    /**
     * 会员图标
     */
    @ViewInject(R.id.passport_img_gold)
    private ImageView passport_img_gold;
    /**
     * 研学昵称
     */
    @ViewInject(R.id.passport_nickname_tv)
    private TextView passport_nickname_tv;
    /**
     * 累计出行人数
     */
    @ViewInject(R.id.passport_person_number)
    private TextView passport_person_number;
    /**
     * 研学姓名
     */
    @ViewInject(R.id.passport_name_tv)
    private TextView passport_name_tv;
    /**
     * 工作年限
     */
    @ViewInject(R.id.passport_year_number)
    private TextView passport_year_number;
    /**
     * 旅游团数量
     */
    @ViewInject(R.id.passport_group_number)
    private TextView passport_group_number;
    /**
     * 研学综合评分  星级
     */
    @ViewInject(R.id.passport_star_listview)
    private HorizontalListView passport_star_listview;
    /**
     * 研学综合评分  1
     */
    @ViewInject(R.id.passport_star_img1)
    private ImageView passport_star_img1;
    /**
     * 研学综合评分 2
     */
    @ViewInject(R.id.passport_star_img2)
    private ImageView passport_star_img2;
    /**
     * 研学综合评分  3
     */
    @ViewInject(R.id.passport_star_img3)
    private ImageView passport_star_img3;
    /**
     * 研学综合评分  4
     */
    @ViewInject(R.id.passport_star_img4)
    private ImageView passport_star_img4;
    /**
     * 研学综合评分  5
     */
    @ViewInject(R.id.passport_star_img5)
    private ImageView passport_star_img5;
    /**
     * 研学报告跳转到 研学报告详情页
     */
    @ViewInject(R.id.passport_presentation)
    private TextView passport_presentation;

    /**
     * 旅游历史的listview
     */
    @ViewInject(R.id.passport_listview)
    private ListView passport_listview;

    /**
     * Presenter with this screen as callback; its result arrives in getPassport.
     */
    private PassportUIP passportUIP;
    private TripHistoryAdapter historyAdapter;
    /**
     * Rebuilt on each getPassport call that carries a score; it takes the parsed star count.
     */
    private PassportStarAdapter starAdapter;
    /**
     * Set from the true name in getPassport and read by the report link; it stays null until user
     * info arrives.
     */
    private String name;

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("研学报告");
    }

    @Override
    protected void prepareData() {
        passportUIP = new PassportUIP(this, getActivity());
        // Sent before the report link is wired; a tap that comes before the result is handled by
        // the null check in the click handler.
        passportUIP.getPassport();
        /** 研学报告 跳转  研学报告*/
        passport_presentation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PassportUI.this, PassportPresentationUI.class);
                // If tapped before the data arrives, name is still null and an empty name is sent.
                intent.putExtra("name", name == null ? "" : name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getPassport(PassportBean passportBean) {
        // With no bean or no data nothing changes, and every view keeps its layout default.
        if (passportBean != null && passportBean.getData() != null) {

            if (passportBean.getData().getUserInfo() != null) {
                PassportBean.DataBean.UserInfoBean userInfoBean = passportBean.getData().getUserInfo();
                // The getters are cast to String; a value of another type would throw
                // ClassCastException here and in the casts below.
                name = (String) userInfoBean.getTrueName();
                //头像
                if (userInfoBean.getHeadimg() != null && !TextUtils.isEmpty((String) userInfoBean.getHeadimg())) {
                    ImageLoader.getInstance().displayImage((String) userInfoBean.getHeadimg(), passport_img, MyConfig.optionsRound);
                }
                //昵称
                if (userInfoBean.getNickName() != null && !TextUtils.isEmpty((String) userInfoBean.getNickName())) {
                    passport_nickname_tv.setText((String) userInfoBean.getNickName());
                }
                //人数
                if (userInfoBean.getPeopleCount() != null && !TextUtils.isEmpty((String) userInfoBean.getPeopleCount())) {
                    passport_person_number.setText((String) userInfoBean.getPeopleCount());
                }
                //姓名
                if (userInfoBean.getTrueName() != null && !TextUtils.isEmpty((String) userInfoBean.getTrueName())) {
                    passport_name_tv.setText((String) userInfoBean.getTrueName());
                }
                //工作年限
                if (userInfoBean.getWorkTime() != null && !TextUtils.isEmpty((String) userInfoBean.getWorkTime())) {
                    passport_year_number.setText((String) userInfoBean.getWorkTime());
                }
                //星级
                if (userInfoBean.getScoreStar() != null && !TextUtils.isEmpty((String) userInfoBean.getScoreStar())) {

                    // The score must be whole-number text: "4" gives an adapter for 4 stars, while
                    // "4.5" throws NumberFormatException.
                    starAdapter = new PassportStarAdapter(Integer.parseInt((String) userInfoBean.getScoreStar()), getActivity());
                    passport_star_listview.setAdapter(starAdapter);
                }
                //旅行团
                if (userInfoBean.getTripCount() != null && !TextUtils.isEmpty((String) userInfoBean.getTripCount())) {
                    passport_group_number.setText((String) userInfoBean.getTripCount());
                }

            }

            if (passportBean.getData().getTripHistory() != null) {
                // The history list replaces any earlier adapter; the same list is captured below
                // for the click handler.
                historyAdapter = new TripHistoryAdapter(passportBean.getData().getTripHistory(), getActivity());
                passport_listview.setAdapter(historyAdapter);

                // Kept final so the anonymous listener can read it; clicks use the list from this
                // call, not a later one.
                final List<PassportBean.DataBean.TripHistoryBean> list = passportBean.getData().getTripHistory();
                passport_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(PassportUI.this,MyNewTripDetialsUI.class);
                        intent.putExtra("title",(String) list.get(position).getProTitle());
                        intent.putExtra("time",(String) list.get(position).getTime());
                        // routeId and proId both carry the product id as text, e.g. 12 becomes
                        // "12"; String.valueOf gives "null" for a null id.
                        intent.putExtra("routeId", String.valueOf(list.get(position).getProID()));
                        // The traveller label is the fixed text 辅导员 and questionnaireUrl is sent
                        // empty, whatever the row holds.
                        intent.putExtra("travelName","辅导员");
                        intent.putExtra("img",(String) list.get(position).getProImg());
                        intent.putExtra("travelId", String.valueOf(list.get(position).getCircleId()));
                        intent.putExtra("state",(String) list.get(position).getUserType());
                        intent.putExtra("questionnaireUrl","");
                        intent.putExtra("proId", String.valueOf(list.get(position).getProID()));
                        // The product id and user type also go onto the application object before
                        // the detail screen starts, so they are set when it opens.
                        application.setProId(String.valueOf(list.get(position).getProID()));
                        intent.putExtra("userType",(String) list.get(position).getUserType());
                        application.setUserTypeInPro((String) list.get(position).getUserType());
                        intent.putExtra("circleId", String.valueOf(list.get(position).getCircleId()));
                        // The spring-product flag is passed under its own type, with no conversion
                        // to text.
                        intent.putExtra("isSpringProduct",list.get(position).getIsSpringProduct());
                        startActivity(intent);
                    }
                });
            }

        }
    }

}
