/*
 * Popup listing eight education levels to choose from. initLayout wraps each label in a
 * NationsBean, gives the list to a NationsAdapter and shows it. Row taps and the back area are
 * passed on to the listeners kept by CommentPopUtils.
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
 * 功能描述：学历
 */
public class AddXueLiComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Public so the caller can read the chosen level by the position passed to its item listener.
     * Each bean has only a name set, with no key id.
     */
    public List<NationsBean> list;
    private NationsAdapter nationsAdapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;

    public AddXueLiComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        String[] str = {"小学", "初中", "中专/高中", "专科", "本科",
                "硕士研究生", "博士研究生", "其他"};
        list = new ArrayList<NationsBean>();
        nationsAdapter = new NationsAdapter();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        // This popup is given to the adapter as its item listener instead of being set on the
        // ListView.
        nationsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);

        // The order of str decides the positions: position 0 is 小学 and position 7 is 其他.
        for (int i = 0; i < str.length; i++) {
            NationsBean nationsBean = new NationsBean();
            nationsBean.setNation(str[i]);
            list.add(nationsBean);
        }
        nationsAdapter.setList(list);
        mlv_home_nation.setAdapter(nationsAdapter);
    }

    @Override
    public void onClick(View v) {
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
