/*
 * Shows a pick list of the 56 Chinese ethnic group names inside a CommentPopUtils popup and passes
 * user actions back out. initLayout turns the names into NationsBean objects, hands them to
 * NationsAdapter and binds that adapter to the ListView. Taps on the back area and the adapter's
 * item clicks both come to this class, which relays them to the onClickListener and
 * itemClickListener held by the parent class. Because the beans are added in array order, the
 * position passed on is also the index into the public list.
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

public class NationsComments extends CommentPopUtils implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private NationsAdapter<NationsBean> nationsAdapter;
    private ListView mlv_home_nation;
    private RelativeLayout rl_pop_ico_back;
    /**
     * Public so a caller can map a clicked position back to its NationsBean; initLayout replaces
     * it with a fresh list each time it runs.
     */
    public List<NationsBean> list;

    public NationsComments(View v, Context context, int idPop) {
        super(v, context, idPop);
    }

    @Override
    public void initLayout(View v, Context context) {// 给view填充内容
        String[] nations = {"汉族", "满族", "回族", "蒙古族", "藏族", "维吾尔族", "苗族", "彝族", "壮族",
                "布依族", "朝鲜族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族",
                "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族",
                "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族",
                "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族",
                "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族",
                "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};
        list = new ArrayList<NationsBean>();
        nationsAdapter = new NationsAdapter<NationsBean>();
        mlv_home_nation = (ListView) v.findViewById(R.id.mlv_home_nation);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        // Item clicks are registered on the adapter, not on the ListView, so onItemClick only sees
        // what the adapter itself reports.
        nationsAdapter.setOnItemClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
        // One bean per name, in array order: position 0 is 汉族 and position 55 is 基诺族.
        for (int i = 0; i < nations.length; i++) {
            NationsBean bean = new NationsBean();
            bean.setNation(nations[i]);
            list.add(bean);
        }
        nationsAdapter.setList(list);
        mlv_home_nation.setAdapter(nationsAdapter);
    }


    @Override
    public void onClick(View v) {// 点击事件处理
        // With no listener set by the caller, taps on the back area are dropped.
        if (onClickListener != null) {

            onClickListener.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relays the position unchanged, so it can index list directly; with no listener set, the
        // click is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
