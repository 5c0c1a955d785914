/*
 * Popup listing class choices from 1班 to 20班, plus 其他. initLayout wraps each label in a
 * NationsBean for a ClassAdapter and shows it. Row taps and the back area go to listeners kept by
 * CommentPopUtils, and the public list lets the caller map a position back to its label.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.ClassAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级选择
 */
public class ClassComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ClassAdapter classAdapter;
    private ListView mlv_home_nation;
    public List<NationsBean> list;
    private RelativeLayout rl_pop_ico_back;
    public ClassComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        // Positions follow this array: position 0 is 1班, position 19 is 20班 and position 20 is 其他,
        // for 21 rows in all.
        String[] str = {"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班",
                "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班",
                "17班", "18班", "19班", "20班", "其他"};
        list = new ArrayList<>();
        classAdapter = new ClassAdapter();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        mlv_home_nation.setAdapter(classAdapter);
        // The item listener is set on the adapter rather than on the ListView.
        classAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);

        for (int i = 0; i < str.length; i++) {
            NationsBean nationsBean = new NationsBean();
            nationsBean.setNation(str[i]);
            list.add(nationsBean);
        }
        // The list is filled before it is handed to the adapter, and each bean carries only a
        // name, with no key id.
        classAdapter.setList(list);
        mlv_home_nation.setAdapter(classAdapter);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) onClickListener.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) itemClickListener.onItemClick(parent, view, position, id);
    }
}
