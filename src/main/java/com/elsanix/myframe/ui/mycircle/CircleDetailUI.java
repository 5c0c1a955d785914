/*
 * Shows one circle as a header with name, slogan, counts, icon and a follow toggle, above a paged
 * list of its news items. prepareData builds the header, the list and the CircleDetailUIP
 * presenter from the "circleId" extra. onResume, pull-to-refresh, load-more and a follow change
 * all ask the presenter for data at page size "10". The presenter answers through
 * setCircleDetailBean for the header and setCircleDetailContent for the list. The write options
 * open NewEditUI, using a "type" extra to choose between image-and-text, destination and vote
 * posts.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.CircleDetailAdapter;
import com.elsanix.myframe.beans.NewTripDetailsCircleContentBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.mycircle.uip.CircleDetailUIP;
import com.elsanix.myframe.ui.mycircle.uip.FocusCircleUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/**
 * 
 * 圈子详情
 */
@ContentView(R.layout.activity_circle_detail)
public class CircleDetailUI extends BaseUI implements
        CircleDetailUIP.CircleDetailUIface, FocusCircleUIP.FocusCircleUIface, RefreshLayout.OnLoadListener {

    /**
     * Write button, shown only when application.getC() is non-empty.
     */
    @ViewInject(R.id.mycircle_circledetail_write)
    private TextView mycircle_circledetail_write;

    @ViewInject(R.id.mycircle_circledetail_write_object)
    private TextView mObject;

    /**
     * Container for the write options; each option hides it after opening the editor.
     */
    @ViewInject(R.id.mycircle_circledetail_write_child)
    private LinearLayout mChild;

    /**
     * These header views live in the inflated header layout, so prepareData finds them on headView
     * instead of injecting them.
     */
    private ImageView iv_focus_circle_isoncern;
    private ImageView iv_focus_circle_circleIcon;
    private TextView iv_focus_circle_circlename;
    private TextView iv_focus_circle_circleslogan;
    private TextView iv_focus_circle_newscount;
    private TextView iv_focus_circle_lovercount;
    @ViewInject(R.id.mycircle_circledetail_write_vote)
    private TextView mVote;

    private CircleDetailUIP circleDetailUIP;

    /**
     * Read from the intent and sent with every page request and every editor launch.
     */
    private String circleId;
    private CircleDetailAdapter adapter;
    private ListView mListView;
    private View headView;
    private RefreshLayout rl_mycircle_fresh;


    private CircleDetailBean.DataBean.CircleInfoBean circleInfo;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        rightVisible(R.drawable.search_home);
        setZhuangTaiLan();

    }

    @Override
    protected void prepareData() {
        rl_mycircle_fresh = (RefreshLayout) findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        circleId = getIntent().getStringExtra("circleId");
        circleDetailUIP = new CircleDetailUIP(this, getActivity());
        //加载头布局
        headView = getLayoutInflater().inflate(R.layout.mycircle_focus_lv_item, null);
        iv_focus_circle_circleIcon = (ImageView) headView.findViewById(R.id.iv_focus_circle_circleIcon);
        iv_focus_circle_isoncern = (ImageView) headView.findViewById(R.id.iv_focus_circle_isoncern);
        iv_focus_circle_circlename = (TextView) headView.findViewById(R.id.iv_focus_circle_circlename);
        iv_focus_circle_circleslogan = (TextView) headView.findViewById(R.id.iv_focus_circle_circleslogan);
        iv_focus_circle_lovercount = (TextView) headView.findViewById(R.id.iv_focus_circle_lovercount);
        iv_focus_circle_newscount = (TextView) headView.findViewById(R.id.iv_focus_circle_newscount);
        mListView = (ListView) findViewById(R.id.lv_mycircle_circledetail_list);
        mListView.addHeaderView(headView);
        //listview的适配器
        adapter = new CircleDetailAdapter<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean>();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项是头布局
                if (position >= 1) {
                    Intent intent = new Intent(CircleDetailUI.this, ContentDetailUI.class);
                    intent.putExtra("newsId", list.get(position - 1).getNewsID());
                    intent.putExtra("introduceIco", list.get(position - 1).getIntroduceIco());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 如果用户未登录，发布按钮隐藏
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, for example after posting in NewEditUI, and
        // reloads page 1. A logged-out user gets the write button hidden.
        if (TextUtils.isEmpty(application.getC())) {
            mycircle_circledetail_write.setVisibility(View.GONE);
        }else {


            mycircle_circledetail_write.setVisibility(View.VISIBLE);

        }
        //刷新页面
        circleDetailUIP.getCircleDetail(circleId, "10", "1");



    }

    /**
     * 初始化圈子信息的相关操作
     */
    private void initCirCircleInfo() {
        // Each field is set only when non-empty, so an empty value leaves the earlier text on
        // screen.
        if (!(TextUtils.isEmpty(circleInfo.getCircleName()))) {
            iv_focus_circle_circlename.setText(circleInfo.getCircleName());
        }
        if (!(TextUtils.isEmpty(circleInfo.getCircleSlogan()))) {
            iv_focus_circle_circleslogan.setText(circleInfo.getCircleSlogan());
        }
        if (!(TextUtils.isEmpty(circleInfo.getNewsCount()))) {
            iv_focus_circle_newscount.setText(circleInfo.getNewsCount());
        }
        if (!(TextUtils.isEmpty(circleInfo.getLoverCount()))) {
            iv_focus_circle_lovercount.setText(circleInfo.getLoverCount());
        }
        if (!(TextUtils.isEmpty(circleInfo.getCircleIcon()))) {
            ImageLoader.getInstance().displayImage(circleInfo.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
        }

        //判断是否关注圈子
        if ("2".equals(circleInfo.getIsConcern())) {
            iv_focus_circle_isoncern.setImageResource(R.drawable.mycircle_focus);
            iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_focus_circle_isoncern.setImageResource(R.drawable.focus_already);
                    // Passes 0 as the position; setSuccess, the callback, does not use it.
                    focusCircleUIP.getFocus("1", circleId, 0, iv_focus_circle_isoncern, R.drawable.focus_already);
                }
            });
            if (TextUtils.isEmpty(application.getC())) {
                mycircle_circledetail_write.setVisibility(View.GONE);
            }else {
                mycircle_circledetail_write.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(circleInfo.getIsConcern())) {
            iv_focus_circle_isoncern.setImageResource(R.drawable.focus_already);
            iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_focus_circle_isoncern.setImageResource(R.drawable.mycircle_focus);
                    focusCircleUIP.getFocus("0", circleId, 0, iv_focus_circle_isoncern, R.drawable.mycircle_focus);
                }
            });

            if (TextUtils.isEmpty(application.getC())) {
                mycircle_circledetail_write.setVisibility(View.GONE);
            }else {
                mycircle_circledetail_write.setVisibility(View.VISIBLE);
            }
        }


        if (!(TextUtils.isEmpty(circleInfo.getCircleName()))) {
            setTitle(circleInfo.getCircleName());
        }
    }

    /**
     * 编辑图文
     */
    @OnClick(R.id.mycircle_circledetail_write_child)
    private void write(View v) {
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        startActivity(intent);
        // Hides the option panel once the editor is open; the next three handlers do the same.
        mChild.setVisibility(View.GONE);
    }

    /**
     * 发起投票
     */
    @OnClick(R.id.mycircle_circledetail_write_vote)
    private void writeVote(View v) {
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        // Type 2 opens the editor for a vote, type 1 for a destination, and no type for the
        // image-and-text post.
        intent.putExtra("type", 2);
        startActivity(intent);
        mChild.setVisibility(View.GONE);
    }

    /**
     * 目的地选择
     */
    @OnClick(R.id.mycircle_circledetail_write_object)
    private void writeObject(View v) {
        Intent intent = new Intent(getActivity(), NewEditUI.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", 1);
        startActivity(intent);
        mChild.setVisibility(View.GONE);
    }

    /**
     * 右侧按钮，跳转搜索页面
     */
    @OnClick(R.id.right)
    private void search(View v) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }




    @Override
    public void setCircleDetailBean(CircleDetailBean.DataBean.CircleInfoBean circleInfo) {
        this.circleInfo = circleInfo;
        // Stores the header data before drawing it, because initCirCircleInfo reads the field.
        initCirCircleInfo();
    }


    @Override
    public void onLoadOver() {

    }

    private List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> list;

    //为圈子详情设置数据
    @Override
    public void setCircleDetailContent(CircleDetailBean.DataBean data,
                                       String pageNo) {
        CircleDetailBean.DataBean.CircleInfoBean circleInfo = data.getCircleInfo();
        // Gives RefreshLayout the page total so it knows when no further page can be loaded.
        rl_mycircle_fresh.setPageTotal(circleInfo.getPageTotal());
        // Page "1" replaces the list and later pages append: after pages 1 and 2 of 10 items each,
        // the adapter shows 20 rows.
        if ("1".equals(pageNo)) {
            list = circleInfo.getNewsList();
        } else {
            list.addAll(circleInfo.getNewsList());
        }
        adapter.setList(list);
        // Resets the refresh layout so the next pull or load-more can start.
        rl_mycircle_fresh.reset();
    }


    @Override
    public void setNewTripCircleDetailBean(NewTripDetailsCircleContentBean.DataBean.CircleInfoBean data) {

    }

    @Override
    public void setNewTripCircleDetailContent(NewTripDetailsCircleContentBean.DataBean data, String pageNo) {

    }


    //关注圈子 和 取消关注 回调
    @Override
    public void setSuccess(int position, String type) {
        circleDetailUIP.getCircleDetail(circleId, "10", "1");
    }


    @Override
    public void onLoad(int pager) {
        // RefreshLayout supplies the page number, which is sent as a string like the other
        // arguments.
        circleDetailUIP.getCircleDetail(circleId, "10", pager + "");
    }

    @Override
    public void onfresh() {
        circleDetailUIP.getCircleDetail(circleId, "10", "1");
    }


    /**
     * Created when the activity object is constructed, before any lifecycle method runs.
     */
    FocusCircleUIP focusCircleUIP = new FocusCircleUIP(this, getActivity());

}
