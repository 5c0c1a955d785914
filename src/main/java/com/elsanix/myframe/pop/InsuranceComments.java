/*
 * Popup listing insurance options from a fixed one-entry list, with back-area and row taps
 * forwarded to the caller's listeners.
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
 * 保险: list of the insurances on offer (one: 旅游意外险). Back-area and row clicks go to the
 * listeners.
 */
public class InsuranceComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Public so the caller maps a row position to its bean; position 0 is the only row, with id
     * "1".
     */
    public List<NationsBean> list;
    private NationsAdapter<NationsBean> nationsAdapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;

    public InsuranceComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        // Rebuilt on each initLayout call, so the list holds exactly the entries added below.
        list = new ArrayList<NationsBean>();
        list.add(new NationsBean("1", "旅游意外险"));
        nationsAdapter = new NationsAdapter<NationsBean>();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        // Row taps come back through onItemClick here, which passes them on with the same position
        // and id.
        nationsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
        nationsAdapter.setList(list);
        mlv_home_nation.setAdapter(nationsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Skipped silently when no listener is set.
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
