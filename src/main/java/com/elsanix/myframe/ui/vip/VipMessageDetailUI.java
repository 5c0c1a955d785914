/*
 * Shows one message thread from the personal centre and reports it as read. The read report uses
 * the "messageId" extra, and the rows come from the serializable "list" extra, so the opening
 * screen must supply both. The list is displayed without waiting for the report to finish.
 */
package com.elsanix.myframe.ui.vip;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipMessageDetailAdapter;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 个人中心的消息列表的点击事件
 */
@ContentView(R.layout.vip_message_detail)
public class VipMessageDetailUI extends BaseUI {
    @ViewInject(R.id.lv_vip_message_detail)
    private MyListView mListView;
    private  VipMessageDetailAdapter adapter;
    private List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean.MessageAllBean>list;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("消息");

        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {

//  上报已读数据
        NetworkUtils.getNetworkUtils().checkMsg(getIntent().getStringExtra("messageId"), new HttpBack<String>() {
            @Override
            public void onHttpOver() {
                super.onHttpOver();

            }
        });
        // An unchecked cast: the sender must put a serializable List of MessageAllBean under
        // "list", or reading rows will fail with a ClassCastException.
        list= (List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean.MessageAllBean>) getIntent().getSerializableExtra("list");
      adapter=new VipMessageDetailAdapter();
        adapter.setList(list);
        // mListView is filled by the ViewInject annotation, so the view must already be injected
        // before prepareData runs.
        mListView.setAdapter(adapter);

    }
    @Override
    public void onLoadOver() {

    }

}
