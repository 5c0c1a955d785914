/*
 * Invoice option list. initLayout, run from the superclass constructor, creates the empty list and
 * adapter and attaches the adapter; the constructor then calls setNetwork to fill the rows for the
 * chosen type. Item taps and back-area clicks go to the caller's listeners, and the public list
 * gives the caller the bean behind a tapped position.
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
import java.util.Arrays;
import java.util.List;

/**
 * 弹出的发票列表
 * FileName: InvoiceChoiceComments
 */
public class InvoiceChoiceComments extends CommentPopUtils implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /*数据的传入类型 1:发票类型   2:发票内容   3:传入的发票内容*/
    public int type;
    /*传过来发票的内容的数据*/
    private List<String> invoiceName;
    /**
     * invoiceName is read only when type is 3.
     */
    public InvoiceChoiceComments(View v, Context context, int id,int type,List<String> invoiceName) {
        super(v, context, id);
        this.type = type;
        this.invoiceName = invoiceName;
        setNetwork(type);
    }

    /**
     * Picks the labels by type: 1 gives two fixed entries, 2 gives four, and 3 uses the caller's
     * invoiceName. Any other value leaves mlist null, so nothing is added. New beans are appended
     * to list, so a repeat call adds to the rows already there; for example, type 2 twice leaves
     * eight entries.
     */
    public void setNetwork(int type){
        List<String> mlist = null;
        switch (type) {
            case 1://发票类型
                mlist = Arrays.asList("普通发票", "电子发票");
                break;
            case 2://发票内容
                mlist = Arrays.asList("团费", "活动费", "社会实践活动费", "旅行费");
                break;
            case 3:

                mlist = invoiceName;
                break;
        }
        // Null when type is not 1 to 3, or when type 3 is given a null invoiceName.
        if (mlist!=null) {
            for (int i = 0; i < mlist.size(); i++) {
                NationsBean bean = new NationsBean();
                bean.setNation(mlist.get(i));
                list.add(bean);
            }
        }

        // Runs even when nothing was added, so the adapter always gets the current list.
        addContactCommentsAdapter.setList(list);
    }


    /** mlv_home_nation */
    private ListView mlv_home_nation;
    /** rl_pop_ico_back */
    private RelativeLayout rl_pop_ico_back;
    /** List<NationsBean> */
    public List<NationsBean> list;
    private AddContactCommentsAdapter addContactCommentsAdapter;

    @Override
    public void initLayout(View layout, Context context) {
        // Both are created here because setNetwork, which the constructor calls once initLayout
        // has returned, needs them.
        list = new ArrayList<NationsBean>();
        addContactCommentsAdapter = new AddContactCommentsAdapter();
        mlv_home_nation = (ListView) layout.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) layout.findViewById(R.id.rl_pop_ico_back);

        mlv_home_nation.setAdapter(addContactCommentsAdapter);
        addContactCommentsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
