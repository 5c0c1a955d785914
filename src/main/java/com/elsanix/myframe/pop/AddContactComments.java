/*
 * Popup list of fixed relation choices for a contact; initLayout fills the rows and wires the
 * clicks, and the caller tells the back area from a row by which listener fires.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.AddContactCommentsAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 与出行人的关系: list of relations for a contact. Back-area and row clicks go to the listeners.
 */
public class AddContactComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Public so the caller can read the choice: row position p maps to list.get(p), e.g. position
     * 6 is 其他.
     */
    public List<NationsBean> list;
    private AddContactCommentsAdapter<NationsBean> adapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;

    public AddContactComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        // Array order is row order; adding or moving entries changes what a position means to the
        // caller.
        String[] str = {"父亲", "母亲", "爷爷", "奶奶", "外公", "外婆", "其他"};
        list = new ArrayList<NationsBean>();
        adapter = new AddContactCommentsAdapter<NationsBean>();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        // Row taps are routed by the adapter to onItemClick below rather than set on the ListView.
        adapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
        for (int i = 0; i < str.length; i++) {
            NationsBean bean = new NationsBean();
            bean.setNation(str[i]);
            list.add(bean);
        }
        adapter.setList(list);
        mlv_home_nation.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the popup the tap is ignored.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
