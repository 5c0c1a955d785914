/*
 * Points-mall home screen: a paged grid of exchangeable goods, the user's points shown above it,
 * and a header action that opens MyGoodsListUI. prepareData binds the views and sets up the
 * SmartRecycleView with first page 1, 15 items per page, pull-to-refresh and load-more. Both list
 * gestures and every onResume call getNetwork, which posts the page number and page size. On
 * success, page 1 goes through setItems then handleData, later pages through handleData alone, and
 * the points label is updated in both cases.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.PullToRefreshLayout;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.SmartRecycleView;
import com.elsanix.myframe.adapter.vipadapters.IntegralHomeRecycler;
import com.elsanix.myframe.beans.vip.IntegralHomeListBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.touse.mingde.MingDeApiPostRequest;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 积分商城首页
 */
@ContentView(R.layout.activity_integral_home_ui)
public class IntegralHomeUI extends BaseUI {
    // 积分
    private TextView integral_number;
    // 数据列表布局
    private SmartRecycleView integral_rl;
    // RecycleView适配器
    private IntegralHomeRecycler recycler;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("积分商城");
        rightVisible("我的兑换");
        rightVisibleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的兑换
                Intent intent = new Intent(getActivity(), MyGoodsListUI.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {

        integral_number = (TextView) F(R.id.integral_number);
        integral_rl = (SmartRecycleView) F(R.id.integral_rl);

        //列表布局
        recycler = new IntegralHomeRecycler();
        // 注册商品视图
        recycler.registerMultiBean(IntegralHomeListBean.PageBean.ResultsBean.class, R.layout.integral_home_item);
        // The 15 here and the pageSize sent in getNetwork are separate literals; change both
        // together.
        integral_rl.setFirstPage(1)
                .setAutoRefresh(true)
                .setPageSize(15)
                .setAdapter(recycler)
                .loadMoreEnable(true)
                .refreshEnable(true)
                .setLayoutManger(SmartRecycleView.LayoutManagerType.GRID_LAYOUT)
                .setRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(int page) {
                        // 刷新布局
                        getNetwork(1);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // 加载更多
                        getNetwork(page);
                    }
                });
    }


    @Override
    public void onLoadOver() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, e.g. after coming back
        // from MyGoodsListUI.
        getNetwork(1);
    }

    /**
     * 获取数据
     */
    private void getNetwork(int page) {
        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.showGoodsList))
                .tag("integral_rl")
                .addForm("c", application.getC())
                .addForm("pageCount", page + "")
                .addForm("pageSize", 15 + "")
        ).request(new ACallback<IntegralHomeListBean>() {
            @Override
            public void onSuccess(IntegralHomeListBean data) {
                if (data != null) {
                    // Only page 1 resets the adapter with setItems before handleData; any later
                    // page goes to handleData alone.
                    if (page == 1) {
                        // 刷新数据
                        recycler.setItems(data.getPage().getResults());
                        integral_rl.handleData(data.getPage().getResults());
                        // 用户积分
                        if (data.getUserScore() != null && !TextUtils.isEmpty(data.getUserScore())) {
                            // A missing or empty score shows "0分"; otherwise the value gets the 分
                            // suffix, e.g. "120" shows "120分".
                            integral_number.setText(data.getUserScore() + "分");
                        } else {
                            integral_number.setText("0分");
                        }

                    } else {
                        // 加载数据
                        integral_rl.handleData(data.getPage().getResults());
                        // 用户积分
                        if (data.getUserScore() != null && !TextUtils.isEmpty(data.getUserScore())) {
                            integral_number.setText(data.getUserScore() + "分");
                        } else {
                            integral_number.setText("0分");
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                makeText(errMsg);
            }
        });
    }

}
