/*
 * Shows the user's messages and lets them delete some. MyMessageUIP loads the messages and hands
 * them to setMyMessage, which keeps only entries that have sub-messages and gives them to the
 * adapter. The title-bar right button, handled by delete(), switches between browsing and edit
 * mode. In edit mode a bottom bar offers select-all and delete. Delete sends the checked message
 * ids to the presenter, and deleteSuccess then reloads the list. The static FLAG holds the current
 * mode for every click handler here and is shared by all instances of this screen.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyMessageAdapter;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.MyMessageUIP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 *
 */
@ContentView(R.layout.activity_vip_message)
public class VipMessageUI extends BaseUI implements MyMessageUIP.MyMessageUIface, View.OnClickListener {

    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.ll_vip_button)
    private LinearLayout ll_vip_button;
    @ViewInject(R.id.tv_vip_message_selectall)
    private TextView tv_vip_message_selectall;
    @ViewInject(R.id.tv_vip_message_delete)
    private TextView tv_vip_message_delete;

    @ViewInject(R.id.lv_vip_message)
    private ListView mListView;
    private MyMessageAdapter adapter;
    private MyMessageUIP myMessageUIP;
    private List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> list;
    private List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> dataDelete;
    private String userToken;

    /**
     * True means browsing mode, where tapping a row opens its details; false means edit mode. It
     * is static, so it keeps its value across instances, and back() sets it to true again.
     */
    public static boolean FLAG = true;

    @Override
    protected void back() {
        finish();
        // Resets the mode after finishing so the next opening of this screen starts in browsing
        // mode.
        FLAG = true;
    }

    @Override
    protected void setControlBasis() {
        setTitle("消息");
        rightVisible(R.drawable.delete);
        setZhuangTaiLan();

    }

    @Override
    protected void prepareData() {

        myMessageUIP = new MyMessageUIP(this, getActivity());
        // Requests the first load; the messages come back through setMyMessage, and deleteSuccess
        // repeats this same request.
        myMessageUIP.getMyMessage(application.getC(), "5", "1");

        tv_vip_message_delete.setOnClickListener(this);
        tv_vip_message_selectall.setOnClickListener(this);

        adapter = new MyMessageAdapter(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick({R.id.tv_right, R.id.iv_right})
    private void delete(View view) {
        // list stays null until setMyMessage has run, so this guard also covers taps made before
        // the first load.
        if (list == null || list.size() == 0) {
            makeText("没有消息可以删除");
            return;
        }
        // Entering edit mode swaps the delete icon for the text "取消", shows the select-all/delete
        // bar and installs an item listener that does nothing, so tapping a row no longer opens
        // its details.
        if (FLAG) {
            FLAG = !FLAG;
            rightVisible("取消");
            iv_right.setVisibility(View.GONE);
            ll_vip_button.setVisibility(View.VISIBLE);
            // Blocking descendant focus keeps row children from taking focus away from the list
            // itself.
            mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mListView.setFocusable(true);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            adapter.notifyDataSetChanged();
        } else {
            // Leaving edit mode sets FLAG back to true and restores a listener that opens
            // VipMessageDetailUI for the tapped row.
            FLAG = FLAG ? false : true;
            rightVisible(R.drawable.delete);
            tv_right.setVisibility(View.GONE);
            ll_vip_button.setVisibility(View.GONE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(VipMessageUI.this, VipMessageDetailUI.class);
                    // The message's sub-list is cast to Serializable because that is the putExtra
                    // overload used to carry it.
                    intent.putExtra("list", (Serializable) list.get(position).getMessageAll());
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    startActivity(intent);
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    // 设置我的消息
    @Override
    public void setMyMessage(List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> messageList) {
        // Builds a new list and skips messages whose getMessageAll is null or empty. For example,
        // 3 incoming messages with one empty give 2 rows. Click positions index this filtered
        // list, which is the same list the adapter shows.
        list = new ArrayList<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean>();
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMessageAll() == null || messageList.get(i).getMessageAll().size() == 0) {
            } else {
                list.add(messageList.get(i));
            }
        }

        adapter.setList(list);
        // This listener opens details only in browsing mode and then forces FLAG to true. delete()
        // later replaces it with its own listeners.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FLAG) {
                    Intent intent = new Intent(VipMessageUI.this, VipMessageDetailUI.class);
                    intent.putExtra("list", (Serializable) list.get(position).getMessageAll());
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    startActivity(intent);
                }
                FLAG = true;
            }
        });
    }

    @Override
    public void deleteSuccess() {
        // 删除后的消息
        myMessageUIP.getMyMessage(application.getC(), "5", "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vip_message_selectall:
                // The button's label holds the select-all state. "全选" checks every row and
                // relabels the button, "取消全选" unchecks them, and any other label changes nothing.
                if (tv_vip_message_selectall.getText().equals("全选")) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        list.get(i).setCheck(true);
                    }
                    tv_vip_message_selectall.setText("取消全选");
                } else if (tv_vip_message_selectall.getText().equals("取消全选")) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        list.get(i).setCheck(false);
                    }
                    tv_vip_message_selectall.setText("全选");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_vip_message_delete:
                // Joins the ids of checked rows with commas and strips the trailing comma; ids 7
                // and 9 give "7,9," and then "7,9". An empty result means nothing is checked, so a
                // prompt is shown instead of a request.
                String messageId = "";
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (list.get(i).isCheck()) {
                        messageId += list.get(i).getMessageId() + ",";
                    }
                }
                if (TextUtils.isEmpty(messageId)) {
                    makeText("请选择删除项");
                } else {
                    messageId = messageId.substring(0, messageId.length() - 1);
                    myMessageUIP.getDelMessage(application.getC(), messageId);
                }

                break;
            default:
                break;
        }
    }
}
