/*
 * Grade picker popup that asks AddGradeListUIP for the grades as soon as it is built and fills its
 * list when getGradeList is called back. Until then the list shows no rows and mlist is null.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.homebean.AddGradeBean;
import com.elsanix.myframe.beans.vip.NationsBean;
import com.elsanix.myframe.ui.home.homeuip.AddGradeListUIP;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级选择: loads the grade list (type "1") itself and shows one row per grade. mlist holds the
 * grades in row order once they arrived. Back-area and row clicks go to the listeners.
 */
public class GradeComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener,
        AddGradeListUIP.GradeList {
    public List<AddGradeBean.DataBean> mlist;
    private NationsAdapter<NationsBean> nationsAdapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;

    public GradeComments(View parent, Context context, int flag) {
        super(parent, context, flag);
        // Runs after super, so the request starts once the popup itself is set up; the type "1" is
        // passed as is.
        new AddGradeListUIP(this).getMaterial("1");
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

    @Override
    public void getGradeList(List<AddGradeBean.DataBean> list) {
        // Kept as given so a clicked position p maps to mlist.get(p).
        mlist = list;
        List<NationsBean> rows = new ArrayList<NationsBean>();
        for (int i = 0; i < list.size(); i++) {
            // Row ids are the index strings, e.g. grades [A, B] give rows ("0", A's name) and
            // ("1", B's name); an empty list clears the rows.
            rows.add(new NationsBean(i + "", list.get(i).getName()));
        }
        // A later callback replaces all rows and mlist together, keeping positions aligned.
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
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
