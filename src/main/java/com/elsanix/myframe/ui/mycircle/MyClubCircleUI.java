/*
 * Shows one circle's detail as two pages, a dynamic feed and a member list, in a ViewPager joined
 * to a tab strip. Each fragment gets the circleId from the launching intent as an argument. The
 * posting area is shown only when the intent's isLinkUser is "0". The post, vote and photo buttons
 * each open NewEditUI with the circleId; vote adds type 2 and photo adds type 1.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.fragments.ClubMemberFragment;
import com.elsanix.myframe.ui.mycircle.fragments.DynamicFragment;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_my_club_circle)
public class MyClubCircleUI extends BaseUI {

    /**页面主体*/
    private ViewPager mViewPager;
    /**滑块导航栏*/
    private PagerSlidingTabStrip mPst;
    /**页卡标题*/
    private final String[] tabNames = {"动态", "营员"};
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> data = new ArrayList<>();
    /**圈子id*/
    private String circleId;
    private String isLinkUser;

    @ViewInject(R.id.mycircle_circledetail_write_rl)
    private RelativeLayout mycircle_circledetail_write_rl;
    @ViewInject(R.id.mycircle_circledetail_write_child)
    private LinearLayout mChild;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle(getIntent().getStringExtra("circleName"));
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        //接收参数
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        isLinkUser = intent.getStringExtra("isLinkUser");
        // TextUtils.isEmpty covers null, so a missing extra or any value other than "0" hides the
        // posting area.
        if(!TextUtils.isEmpty(isLinkUser) && isLinkUser.equals("0")){//已加入
            mycircle_circledetail_write_rl.setVisibility(View.VISIBLE);
        }else{
            mycircle_circledetail_write_rl.setVisibility(View.GONE);
        }
        mPst = (PagerSlidingTabStrip) findViewById(R.id.pst_mycircle_myclubcircle_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_mycircle_myclubcircle_viewpager);
        // data is filled before the adapter is built over it and tabNames, so the pager has both
        // pages when setAdapter runs.
        initData();
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
        mViewPager.setAdapter(adapter);
        mPst.setViewPager(mViewPager);
        // 禁止手势滑动切换页卡
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }



    /**
     * The order of data must match tabNames: page 0 is the dynamic fragment ("动态") and page 1 is
     * the member fragment ("营员").
     */
    private void initData() {
        //加载动态Fragment
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("circleId", circleId);
        dynamicFragment.setArguments(bundle1);

        data.add(dynamicFragment);

        //加载营员Fragment
        ClubMemberFragment clubMemberFragment = new ClubMemberFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("circleId", circleId);
        clubMemberFragment.setArguments(bundle1);
        data.add(clubMemberFragment);
    }

    @Override
    public void onLoadOver() {

    }

    /*给圈子发表动态*/
    @OnClick(R.id.mycircle_circledetail_write_iv)
    private void write(View v) {
        // Plain post: only circleId is passed, with no type extra, and mChild stays as it is.
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        startActivity(intent);
    }
    /*投票*/
    @OnClick(R.id.mycircle_circledetail_voting_bt)
    private void writeVote(View v) {
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type",2);//是投票类型
        startActivity(intent);
        // After launching the editor, the option panel mChild is hidden. writeObject does the
        // same.
        mChild.setVisibility(View.GONE);
    }
    /*拍物*/
    @OnClick(R.id.mycircle_circledetail_photoobject_bt)
    private void writeObject(View v) {
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type",1);//是拍物类型
        startActivity(intent);
        mChild.setVisibility(View.GONE);
    }


}
