/*
 * Lists the related members that MyAettionUserUIP loads. If the screen is started with an int
 * extra "positionA", it acts as a picker: tapping a row copies that member's non-empty fields onto
 * the launching intent, returns it with RESULT_OK and finishes. Without that extra, tapping a row
 * does nothing.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyAettionAdapter;
import com.elsanix.myframe.beans.vip.RelateBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.MyAettionUserUIP;

import java.util.List;

/**
 * 关联成员
 *
 */
@ContentView(R.layout.vip_myaettion)
public class VipMyAettionUserUI extends BaseUI implements MyAettionUserUIP.MyAettionUserUIface {

    @ViewInject(R.id.mlv_vip_myAettion)
    private MyListView mlv_vip_myAettion;
    private MyAettionAdapter myAettionAdapter;
    private List<RelateBean.DataBean> list;
    /**
     * -1 means the caller passed no "positionA" extra.
     */
    private int position=-1;
    /**
     * Set only when "positionA" was given; it switches row taps into picker mode.
     */
    private boolean flag=false;

    @ViewInject(R.id.back)
   private  RelativeLayout back;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("关联成员");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        position = getIntent().getIntExtra("positionA", -1);
        if (position != -1) {
            flag = true;
        }
        MyAettionUserUIP myAettionUserUIP = new MyAettionUserUIP(this, getActivity());
        myAettionUserUIP.getMyAettionUser();
    }

    @Override
    public void onLoadOver() {
    }
    @OnClick(R.id.back)
    private void test(View v){

    }

    @Override
    public void setMyAettionUser(List<RelateBean.DataBean> myAettionUserBean) {
        // A null or empty result returns early, so no adapter is attached and the list shows no
        // rows.
        if (myAettionUserBean == null || myAettionUserBean.size() <= 0) {
            return;
        }
        list = myAettionUserBean;
        myAettionAdapter = new MyAettionAdapter();
        myAettionAdapter.setList(list);
        mlv_vip_myAettion.setAdapter(myAettionAdapter);
        // The listener is registered on the adapter, not on the list view. Its position argument
        // indexes list.
        myAettionAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(flag){
                    if (list != null) {
                        // Reuses the intent that started this screen, so the caller gets back its
                        // own extras plus the member fields. Empty fields are left out rather than
                        // sent as empty strings.
                        Intent intent = getIntent();
                        if (!TextUtils.isEmpty(list.get(position).getLinkName())) {
                            intent.putExtra("name", list.get(position).getLinkName());
                        }
                        if (!TextUtils.isEmpty(list.get(position).getLinkTel())) {
                            intent.putExtra("phone", list.get(position).getLinkTel());
                        }
                        if (!TextUtils.isEmpty(list.get(position).getRelation())) {
                            intent.putExtra("relation", list.get(position).getRelation());
                        }
                        if (!TextUtils.isEmpty(list.get(position).getLinkEmail())) {
                            intent.putExtra("linkEmail", list.get(position).getLinkEmail());
                        }
                        if (!TextUtils.isEmpty(list.get(position).getUsercard())) {
                            intent.putExtra("usercard", list.get(position).getUsercard());
                        }
                        if (!TextUtils.isEmpty(list.get(position).getUsercardtype())) {
                            intent.putExtra("usercardtype", list.get(position).getUsercardtype());
                        }
                        // Sends back the same "positionA" the caller passed so it can match this
                        // result to its request.
                        intent.putExtra("positionA", VipMyAettionUserUI.this.position);

                        setResult(RESULT_OK, intent);

                    }
                    // Finishes in picker mode even when list is null, in which case no result is
                    // set.
                    finish();
                }
            }
        });
    }
}
