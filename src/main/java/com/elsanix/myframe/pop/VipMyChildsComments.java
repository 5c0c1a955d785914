/*
 * Child picker popup: initLayout sets up an empty list and setList fills it from the caller's
 * children. getList returns that same list so the caller can map a clicked position back to a
 * child.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.ChildBean;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的孩子: list of the children under the account, one row per child's nickname. Row positions
 * follow the list given to setList. Back-area and row clicks go to the listeners.
 */
public class VipMyChildsComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Null until setList, so getList returns null before then.
     */
    private List<ChildBean> list;
    private NationsAdapter<NationsBean> nationsAdapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;

    public VipMyChildsComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        nationsAdapter = new NationsAdapter<NationsBean>();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        nationsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
        mlv_home_nation.setAdapter(nationsAdapter);
    }

    public List<ChildBean> getList() {
        return list;
    }

    /**
     * Needs initLayout first, as the adapter is created there. Each child becomes a row with its
     * user id as row id and its nickname as text, e.g. [c1, c2] gives rows 0 and 1 for c1 and c2;
     * an empty list clears the rows.
     */
    public void setList(List<ChildBean> list) {
        this.list = list;
        List<NationsBean> rows = new ArrayList<NationsBean>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(new NationsBean(list.get(i).getUserId(), list.get(i).getUserNick()));
        }
        nationsAdapter.setList(rows);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener is set.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list last given to setList.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
