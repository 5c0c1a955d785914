/*
 * Popup listing four identity document types to choose from. initLayout pairs each label with a
 * key id and wraps them in NationsBean objects for a NationsAdapter. Row taps and the back area
 * are passed on to listeners kept by CommentPopUtils.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：证件类型
 */
public class CardNumComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {


    private NationsAdapter nationsAdapter;
    private ListView mlv_home_nation;
    /**
     * Public so the caller can fetch the chosen bean by position and read its key id.
     */
    public List<NationsBean> list;

    private RelativeLayout rl_pop_ico_back;

    public CardNumComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        String[] str = {"身份证", "港澳居民来往内地通行证",
                "台湾居民来往大陆通行证", "护照"};
        // The ids pair with str by index, so both arrays must keep the same length and order. A
        // shorter id array would throw ArrayIndexOutOfBoundsException in the loop.
        String[] id = {"1", "2", "3", "4"};
        list = new ArrayList<NationsBean>();
        nationsAdapter = new NationsAdapter();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout)v.findViewById(R.id.rl_pop_ico_back);
        nationsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);

        for (int i = 0; i < str.length; i++) {
            NationsBean nationsBean = new NationsBean();
            nationsBean.setNation(str[i]);
            // Example: position 3 is 护照 with key id "4", since each id is one above its position.
            nationsBean.setKeyId(id[i]);
            list.add(nationsBean);
        }
        nationsAdapter.setList(list);
        mlv_home_nation.setAdapter(nationsAdapter);
    }


    @Override
    public void onClick(View v) {
        if (null!=onClickListener){
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null!=itemClickListener){
            itemClickListener.onItemClick(parent,view,position,id);
        }
    }
}
