/*
 * Shows the user's own posts as a paged list with pull-to-refresh and load-more through
 * RefreshLayout; MyDynamicUIP fetches pages of pageSize entries. setMyDynamic replaces the
 * adapter's data, and addMyDynamic receives pages fetched by onLoad or by setDelSuccess. Deleting
 * a post opens a confirm popup, records in clickPage the page holding that post, and requests the
 * delete. setDelSuccess then re-fetches that page, and addMyDynamic replaces that page's slice in
 * place instead of appending, then sets clickPage back to 0.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.MyCircleDynamicAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyDynamicBean.DataBean.DynamicInfoBean.DynamicListBean;
import com.elsanix.myframe.pop.ChoiceComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.vip.uip.MyDynamicUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/**
 * 我的动态
 */
@ContentView(R.layout.activity_vip_my_dynamic)
public class VipMyDynamicUI extends BaseUI implements MyDynamicUIP.MyDynamicUIface, RefreshLayout.OnLoadListener {

    /**
     * 定义adapter
     */
    private MyCircleDynamicAdapter adapter;
    /**
     * 定义uip
     */
    private MyDynamicUIP myDynamicUIP;
    /**
     * 点击页
     */
    private int clickPage = 0;
    /**
     * 每页条数
     */
    private int pageSize = 10;
    /**
     * 列表
     */
    private ListView mListView;
    /**
     * 定义集合用来接收数据
     */
    private List<DynamicListBean> data;
    /**
     * Confirmation popup shown before deleting a post.
     */
    private ChoiceComments choiceComments;
    private RefreshLayout rl_mycircle_fresh;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的动态");
        leftVisible(R.drawable.back);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        rl_mycircle_fresh = (RefreshLayout)findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        myDynamicUIP = new MyDynamicUIP(this, getActivity());
        mListView = (ListView) findViewById(R.id.lv_vip_mydynamic);
        adapter = new MyCircleDynamicAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VipMyDynamicUI.this, ContentDetailUI.class);
                // Positions index the adapter's current list, so rows added by load-more open
                // correctly too.
                intent.putExtra("newsId", adapter.getList().get(position).getNewsID());
                intent.putExtra("introduceIco", adapter.getList().get(position).getIntroduceIco());
                startActivity(intent);
            }
        });
        // Initial load of page "1" with pageSize entries; its result arrives through setMyDynamic.
        myDynamicUIP.getMyDynamics("" + pageSize, "1");
    }

    @Override
    public void onLoadOver() {

    }


    @Override
    public void setMyDynamic(final List<DynamicListBean> list) {
        adapter.setList(list);
        adapter.setCallback(new MyCircleDynamicAdapter.Callback() {
            @Override
            public void onClick(View view) {
                // Each row's delete view carries its row position as its tag; the cast unboxes it
                // to an int.
                final int postion = (int)view.getTag();
                switch (view.getId()){
                    case R.id.delete_card_img:
                        choiceComments = new ChoiceComments(mListView, getActivity(), R.layout.choice_pop);
                        choiceComments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_ok:
                                        choiceComments.dismiss();
                                        // Computes from pageSize and the row position the page the
                                        // post sits on and stores it for setDelSuccess to reload.
                                        clickPage = adapter.getPage(pageSize, postion);
                                        // The id is read from the list captured when setMyDynamic
                                        // ran.
                                        myDynamicUIP.getDelPosts(list.get(postion).getNewsID());
                                        break;
                                    case R.id.tv_canel:
                                        choiceComments.dismiss();
                                        break;
                                }
                            }
                        });
                        choiceComments.setContext("确定要删除这条帖子么?");
                        choiceComments.showAtLocation();
                        break;
                }
            }
        });
        // Resets the refresh layout once the data has arrived.
        rl_mycircle_fresh .reset();
    }

    /**
     * 加载更多
     */
    @Override
    public void addMyDynamic(List<DynamicListBean> lists) {
        // When clickPage is 0 the new page is appended. Otherwise that page's slice is cleared and
        // refilled with the re-fetched entries and the list is redrawn. For example, with pageSize
        // 10 and clickPage 2, page "2" is fetched again and its entries replace the old ones.
        List<DynamicListBean> pageList = adapter.getPageList(clickPage, pageSize);
        if (clickPage == 0){
            adapter.addList(lists);
        }else {
            pageList.clear();
            pageList.addAll(lists);
            adapter.notifyDataSetChanged();
            clickPage = 0;
        }

        rl_mycircle_fresh.reset();
    }

    @Override
    public void setTotalPager(int page) {
        rl_mycircle_fresh.setPageTotal(page);
    }

    @Override
    public void setDelSuccess() {
        // With no recorded page the reload falls back to page "1".
        myDynamicUIP.getMyDynamics("" + pageSize, clickPage == 0 ? "1" : "" + clickPage);
    }

    @Override
    public void onLoad(int pager) {
        // Load-more asks the presenter for the page number RefreshLayout supplies.
        myDynamicUIP.getMyDynamics(""+pageSize,pager+"");
    }


    @Override
    public void onfresh() {
        myDynamicUIP.getMyDynamics("" + pageSize, "1");
    }
}
