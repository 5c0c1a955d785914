/*
 * Shows one circle's feed as a single list, with its banners first and its news items after them,
 * and offers entries for posting content, votes or volunteer items. Pages come from
 * CircleDetailUIP and arrive in setCircleDetailContent. Each first page is stored in the static
 * GongGongBean.hashMapdata under the circle name, and later pages are appended both to the local
 * list and to that cached bean. The row click handler reads banners and news from the cache rather
 * than from the adapter, so the cache and the list must hold the same items in the same order. The
 * first load runs in onResume after each onCreateView, guarded by isCreate.
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.homeadapters.MyHomeCircleDetailAdapter;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.NewTripDetailsCircleContentBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.ui.home.PagerUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.NewEditUI;
import com.elsanix.myframe.ui.mycircle.uip.CircleDetailUIP;
import com.elsanix.myframe.ui.mylivebroadcast.LuKeNewUI;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonFragment extends Fragment implements RefreshLayout.OnLoadListener, CircleDetailUIP.CircleDetailUIface {
    private LinearLayout mChild;
    private TextView mVote;
    private TextView mObject;
    private ListView mListView;
    private RefreshLayout rl_mycircle_fresh;
    private RelativeLayout mycircle_circledetail_write_vote_rl;//投票
    private RelativeLayout mycircle_circledetail_write_object_rl;//投资
    private RelativeLayout mycircle_circledetail_write_rl;

    /**
     * Raw list mixing banner objects and news objects, with banners first; the adapter is given
     * this whole list on every update.
     */
    private List list = new ArrayList();//所有数据
    private MyHomeCircleDetailAdapter adapter;
    /**
     * Set in onCreateView and cleared after the first load in onResume, so a resume without a new
     * view does not reload.
     */
    private boolean isCreate;
    private CircleDetailUIP circleDetailUIP;
    /**
     * Read from the "categoryId" argument and sent with every request. It is also passed to
     * NewEditUI as "circleId", and the value "0" hides the write area.
     */
    private String categoryId;//板块id
    private String categoryId1;
    private CircleDetailBean.DataBean.CircleInfoBean circleInfo;
    /**
     * Key into GongGongBean.hashMapdata; it stays null until the first page-1 response arrives,
     * which is why the clears below check it first.
     */
    private String circleName;//版块名称
    private List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> cirleinfolist;
    private CircleDetailBean.DataBean databean;

    //精华传过来的字段
    private String isTop;
    private View layout;
    private TextView mycircle_circledetail_write;
    private MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = MyApplication.getInstance();
        isCreate = true;
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_circle_detail_content, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        //创建对象获取数据
        Bundle bundle = getArguments();
        circleDetailUIP = new CircleDetailUIP(this, getActivity());
        categoryId = bundle.getString("categoryId");
        isTop = bundle.getString("isTop");
        mListView = (ListView) layout.findViewById(R.id.lv_mycircle_circledetail_list);
        mChild = (LinearLayout) layout.findViewById(R.id.mycircle_circledetail_write_child);
        mycircle_circledetail_write_vote_rl = (RelativeLayout) layout.findViewById(R.id.mycircle_circledetail_write_vote_rl);
        mycircle_circledetail_write_object_rl = (RelativeLayout) layout.findViewById(R.id.mycircle_circledetail_write_object_rl);
        mycircle_circledetail_write_rl = (RelativeLayout) layout.findViewById(R.id.mycircle_circledetail_write_rl);
        mVote = (TextView) layout.findViewById(R.id.mycircle_circledetail_write_vote);
        mObject = (TextView) layout.findViewById(R.id.mycircle_circledetail_write_object);
        mycircle_circledetail_write = (TextView) layout.findViewById(R.id.mycircle_circledetail_write);


        mycircle_circledetail_write_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表内容
                if (TextUtils.isEmpty(application.getC())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NewEditUI.class);
                    intent.putExtra("circleId", categoryId);
                    startActivity(intent);
                }
            }
        });
        mycircle_circledetail_write_vote_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表投票
                Intent intent = new Intent(getActivity(), NewEditUI.class);
                intent.putExtra("circleId", categoryId);
                intent.putExtra("type", 2);
                startActivity(intent);
                mChild.setVisibility(View.GONE);
            }
        });
        mycircle_circledetail_write_object_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表志愿
                Intent intent = new Intent(getActivity(), NewEditUI.class);
                intent.putExtra("circleId", categoryId);
                intent.putExtra("type", 1);
                startActivity(intent);
                mChild.setVisibility(View.GONE);
            }
        });
        //判断哪边来
        if ("0".equals(categoryId)){
            mycircle_circledetail_write_rl.setVisibility(View.GONE);
        }else {
            mycircle_circledetail_write_rl.setVisibility(View.VISIBLE);
        }

        return layout;

    }

    @Override
    public void onResume() {
        super.onResume();
        //每次创建数据要是空的
        if (isCreate) {
            //数据清空
            list.clear();
            // Clears the cached news list for the previous circle so that the page-1 response
            // starts from empty in both the local list and the cache.
            if (!TextUtils.isEmpty(circleName)){
                GongGongBean.hashMapdata.get(circleName).getCircleInfo().getNewsList().clear();
            }
            // Requests page "1" with the fixed "10" argument; the response arrives in
            // setCircleDetailContent.
            circleDetailUIP.getCircleDetailTuiJian(categoryId, "10", isTop, "1");
            isCreate = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click handler reads the cached bean at click time, so it sees every page
                // appended so far.
                databean = GongGongBean.hashMapdata.get(circleName);
                if (databean.getBannerList() == null || databean.getBannerList().size() <= 0) {
                    //跳转内容详情
                    getJumpClass(position);
                } else {
                    // Positions below the banner count are banners. For example, with 3 banners
                    // positions 0 to 2 select banners and position 5 selects news item 5 - 3 = 2.
                    if (position <= databean.getBannerList().size() - 1) {
                        //banner的点击事件
                        if (!TextUtils.isEmpty(databean.getBannerList().get(position).getBannerType())) {
                            circleDetailUIP.getUpdateClickRate(databean.getBannerList().get(position).getBannerId());
                            switch (databean.getBannerList().get(position).getBannerType()) {
                                case "1":
                                    //網頁
                                    Intent intent = new Intent(getActivity(), PagerUI.class);
                                    intent.putExtra("getLink", databean.getBannerList().get(position).getUrl());
                                    startActivity(intent);
                                    break;
                                case "2":
                                    //商品
                                    Intent intent2 = new Intent(getActivity(), TravelDetialsUI.class);
                                    // For type "2" the banner's url field carries the product id,
                                    // and this case starts the activity through getActivity()
                                    // unlike the other cases.
                                    intent2.putExtra("getProID", databean.getBannerList().get(position).getUrl());
                                    getActivity().startActivity(intent2);
                                    break;
                                case "3":
                                    //內容
                                    Intent intent3 = new Intent(getActivity(), ContentDetailUI.class);
                                    intent3.putExtra("newsId", databean.getBannerList().get(position).getUrl());
                                    // For type "3" the url field is used as the news id and the
                                    // banner image as the icon.
                                    intent3.putExtra("introduceIco", databean.getBannerList().get(position).getBannerUrl());
                                    startActivity(intent3);
                                    break;
                                case "4":
                                    //直播
                                    Intent intent1 = new Intent(getActivity(), LuKeNewUI.class);
                                    intent1.putExtra("url", databean.getBannerList().get(position).getUrl());
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    } else {
                        //点击banner下面的信息跳转
                        if (position - databean.getBannerList().size() < databean.getCircleInfo().getNewsList().size()) {
                            int dd = position - databean.getBannerList().size();
                            getJumpClass(dd);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens ContentDetailUI for a news item. position is an index into the cached news list, so
     * callers must subtract the banner count first.
     */
    private void getJumpClass(int position) {
        Intent in = new Intent(getActivity(), ContentDetailUI.class);
        cirleinfolist = GongGongBean.hashMapdata.get(circleName).getCircleInfo().getNewsList();
        in.putExtra("newsId", cirleinfolist.get(position).getNewsID());
        in.putExtra("introduceIco", cirleinfolist.get(position).getIntroduceIco());
        startActivity(in);
    }

    @Override
    public void onLoad(int pager) {

        // Later pages keep the same category, the fixed "10" argument and isTop, and change only
        // the page number.
        circleDetailUIP.getCircleDetailTuiJian(categoryId, "10", isTop, String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // Emptying both the local list and the cached news list keeps them aligned before the
        // fresh page 1 is added to each.
        list.clear();
        if (!TextUtils.isEmpty(circleName)) {
            GongGongBean.hashMapdata.get(circleName).getCircleInfo().getNewsList().clear();
        }
        circleDetailUIP.getCircleDetailTuiJian(categoryId, "10", isTop, "1");
    }

    @Override
    public void setCircleDetailBean(CircleDetailBean.DataBean.CircleInfoBean data) {
        circleInfo = data;
    }

    @Override
    public void setCircleDetailContent(CircleDetailBean.DataBean data, String pageCount) {
        // The page total is taken from every response, so the RefreshLayout's limit follows the
        // latest page.
        rl_mycircle_fresh.setPageTotal(data.getCircleInfo().getPageTotal());
        //每次appliy的时候重新穿件一次
        if ("1".equals(pageCount)) {
            // The whole response is stored under the circle name, replacing any earlier bean for
            // that name; the click handler reads from this entry.
            GongGongBean.hashMapdata.put(data.getCircleInfo().getCircleName(), data);
            circleName=data.getCircleInfo().getCircleName();
            adapter = new MyHomeCircleDetailAdapter(circleName);
            mListView.setAdapter(adapter);
            // The banners are added before the news so that list positions match the
            // banner-then-news mapping used in the click handler.
            list.addAll(data.getBannerList());
            list.addAll(data.getCircleInfo().getNewsList());
        } else {
            //刷新的时候综合全局变量中重新添加数据
            list.addAll(data.getCircleInfo().getNewsList());

            // The cached bean gets the same news items appended so that the click indices past the
            // banners stay valid for the later pages.
            GongGongBean.hashMapdata.get(data.getCircleInfo().getCircleName()).getCircleInfo().getNewsList().addAll(data.getCircleInfo().getNewsList());
        }
        // The adapter gets the full accumulated list each time, not just the new page.
        adapter.setList(list);
        rl_mycircle_fresh.reset();
    }

    @Override
    public void setNewTripCircleDetailBean(NewTripDetailsCircleContentBean.DataBean.CircleInfoBean circleInfo) {

    }

    @Override
    public void setNewTripCircleDetailContent(NewTripDetailsCircleContentBean.DataBean data, String pageCount) {

    }


}
