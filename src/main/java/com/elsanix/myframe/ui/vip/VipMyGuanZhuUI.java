/*
 * Shows the users the current user follows, as a paged list with refresh and load-more.
 * VipMyGuanZhuUIP loads pages: setMyGuanzhu replaces the list and addMyGuanzhu appends to it. The
 * adapter gets this activity as its Trans callback, and trans(followId) asks CancleFocusUIP to
 * unfollow that user. delSuccess then reloads page "1".
 */
package com.elsanix.myframe.ui.vip;

import android.widget.RelativeLayout;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyGuanZhuAdapter;
import com.elsanix.myframe.beans.vip.MyFocusUserBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.CancleFocusUIP;
import com.elsanix.myframe.ui.vip.uip.VipMyGuanZhuUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/**
 * 关注的用户
 *
 */
@ContentView(R.layout.myguanzhu)
public class VipMyGuanZhuUI extends BaseUI implements VipMyGuanZhuUIP.MyGuanzhuUIface, MyGuanZhuAdapter.Trans,CancleFocusUIP.CancleFocusUIface, RefreshLayout.OnLoadListener {

    @ViewInject(R.id.back)
   private  RelativeLayout back;
    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    @ViewInject(R.id.ll_Vip_guanzgu)
    private MyListView ll_Vip_guanzgu;
    private MyGuanZhuAdapter<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> myGuanZhuAdapter;
    private VipMyGuanZhuUIP vipMyGuanZhuUIP;
    private String userToken;
    private List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> list;
    /**
     * Created when the activity object is constructed, unlike the list presenter, which is created
     * in prepareData.
     */
    CancleFocusUIP cancleFocusUIP=new CancleFocusUIP(this,getActivity());

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("关注的用户");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        rl_mycircle_fresh.setOnLoadListener(this);
        vipMyGuanZhuUIP = new VipMyGuanZhuUIP(this, getActivity());
        // The adapter receives this activity so that it can call trans with a follow id.
        myGuanZhuAdapter = new MyGuanZhuAdapter<>(this);
        // 获取我的关注
        vipMyGuanZhuUIP.getMyGunanzhuUser("1");
        ll_Vip_guanzgu.setAdapter(myGuanZhuAdapter);
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    public void setMyGuanzhu(List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> data) {
        list = data;
        myGuanZhuAdapter.setList(list);
        // Resets the refresh layout after a full reload; appended pages reset it through getDatas
        // instead.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addMyGuanzhu(List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> lists) {
        myGuanZhuAdapter.addList(lists);

    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }


    @Override
    public void trans(String followId) {
        // Sends the unfollow request for the given id; a success comes back through delSuccess.
        cancleFocusUIP.getCancleFocus(followId,"0");
    }

    @Override
    public void delSuccess() {
        // 取消关注成功后刷新
        vipMyGuanZhuUIP.getMyGunanzhuUser("1");
    }

    @Override
    public void onLoad(int pager) {
        // Load-more requests the page number that RefreshLayout supplies.
        vipMyGuanZhuUIP.getMyGunanzhuUser(pager+"");
    }

    @Override
    public void onfresh() {
        vipMyGuanZhuUIP.getMyGunanzhuUser("1");
    }


}
