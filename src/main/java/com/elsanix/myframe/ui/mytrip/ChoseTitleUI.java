/*
 * Lets the user pick at most four tags and returns them to the caller. Previously chosen tags
 * arrive as a JSON array in the "json" extra and fill the top grid, while the presenter's tag list
 * arrives in getObtainlabels and fills the lower grid. Tapping a lower tag adds it to the shared
 * listChecked unless its name is already chosen or four are chosen; long-pressing a top tag
 * reveals a delete icon that removes it. back() serializes listChecked into the "data" result, so
 * prepareData must have set the list up before back can run.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.ChoseTitleRecyclerAdapter;
import com.elsanix.myframe.adapter.tripadapters.ChoseTitleRecyclerCheckedAdapter;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.tripuip.ChoseTitleP;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */
@ContentView(R.layout.chosetitle)
public class ChoseTitleUI extends BaseUI implements ChoseTitleP.ChoseTitleface {

    @ViewInject(R.id.back)
    private RelativeLayout back;
    /**
     * Presenter created in setControlBasis; prepareData asks it for tags, and the list comes back
     * through getObtainlabels.
     */
    private ChoseTitleP choseTitleP;
    /**
     * A tag of type 3 created fresh in prepareData; back() removes it from listChecked before
     * serializing, while system tags are set to type 0.
     */
    private ChoseBean.DataBean.SystemTagBean custom;
    /**
     * Tags currently chosen and shown by the top grid: seeded from the "json" extra, grown by taps
     * on the lower grid, shrunk by the delete icon, and returned as JSON by back().
     */
    private List<ChoseBean.DataBean.SystemTagBean> listChecked;
    /**
     * Every tag from the latest getObtainlabels call; positions tapped in the lower grid index
     * into this list.
     */
    private ArrayList<ChoseBean.DataBean.SystemTagBean> allTag;

    private ChoseTitleRecyclerAdapter choseTitleRecyclerAdapter;//适配器
    @ViewInject(R.id.id_recyclerview_horizontal)
    private RecyclerView id_recyclerview_horizontal;
    @ViewInject(R.id.choseTit_recyclerview_horizontal)
    private RecyclerView choseTit_recyclerview_horizontal;
    private ChoseTitleRecyclerCheckedAdapter choseTitleRecyclerCheckedAdapter;

    @Override
    protected void back() {
        Intent intent = new Intent(this, StrokeEvaluationUI.class);
        listChecked.remove(custom);//删除自定义标签
        // The result travels as a JSON string under "data" with RESULT_OK, the same array-of-beans
        // form prepareData parses from "json", so a caller can pass it back in to reopen the
        // picker with the same choices.
        String string = JSONArray.toJSONString(listChecked);
        intent.putExtra("data", string);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("选择标签");
        choseTitleP = new ChoseTitleP(this, getActivity());
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // Starts the tag request; the tags arrive in getObtainlabels, which builds the lower
        // grid's adapter at that point.
        choseTitleP.getObtainlabel("");
        String json = getIntent().getStringExtra("json");
        // A missing or empty "json" extra starts with no chosen tags; otherwise the JSON array is
        // parsed into tag beans.
        if (TextUtils.isEmpty(json)) {
            listChecked = new ArrayList<>();
        } else {
            listChecked = JSONArray.parseArray(json, ChoseBean.DataBean.SystemTagBean.class);
        }
        custom = new ChoseBean.DataBean.SystemTagBean();
        custom.setType(3);


        // listChecked is handed to this adapter, and every later change to it is followed by
        // notifyDataSetChanged; a plain tap on a chosen tag does nothing.
        choseTitleRecyclerAdapter = new ChoseTitleRecyclerAdapter(listChecked, "0", ChoseTitleUI.this, new ChoseTitleRecyclerAdapter.ItemClickListener() {

            // Holds the delete icon of the most recently long-pressed row.
            private ImageView iv_chose_title_delete;

            @Override
            public void onItemClick(int position, View v) {

            }

            @Override
            public void onItemLongClick(final int position, View v) {
                // A long press only reveals the delete icon. The removal happens on a later tap,
                // using the tag captured at the long press.
                iv_chose_title_delete = (ImageView) v.findViewById(R.id.iv_chose_title_delete);
                iv_chose_title_delete.setVisibility(View.VISIBLE);
                // The tag object is captured instead of the position, so a later tap removes that
                // very tag even if earlier removals have shifted positions.
                final ChoseBean.DataBean.SystemTagBean tag = listChecked.get(position);
                iv_chose_title_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listChecked.remove(tag);
                        choseTitleRecyclerAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        id_recyclerview_horizontal.setLayoutManager(gridLayoutManager);
        id_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());

        // Each cell gets dm020 pixels of spacing on the left, right and bottom through
        // SpacesItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dm020);
        id_recyclerview_horizontal.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        id_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());
        id_recyclerview_horizontal.setAdapter(choseTitleRecyclerAdapter);//添加适配器


        // The lower grid gets its layout, spacing and animator now, but its adapter only once
        // getObtainlabels receives a non-empty tag list.
        GridLayoutManager gridLayoutManagers = new GridLayoutManager(this, 4);

        int spacingInPixels2 = getResources().getDimensionPixelSize(R.dimen.dm020);
        choseTit_recyclerview_horizontal.addItemDecoration(new SpacesItemDecoration(spacingInPixels2));

        choseTit_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());
        choseTit_recyclerview_horizontal.setLayoutManager(gridLayoutManagers);

    }

    /*规定Recyclerview的布局间距*/
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
 
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
 
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
 
            // Top spacing is added only when getChildPosition reports -1, meaning the view has no
            // adapter position; otherwise top is left unchanged.
            if (parent.getChildPosition(view) == -1) {
                outRect.top = space;
            }
        }
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void getObtainlabels(List<ChoseBean.DataBean.SystemTagBean> systemList) {
        // allTag is rebuilt on each callback; a null or empty list leaves the lower grid without
        // an adapter, so nothing can be picked.
        allTag = new ArrayList<ChoseBean.DataBean.SystemTagBean>();
        if (systemList != null && systemList.size() != 0) {
            for (int i = 0; i < systemList.size(); i++) {
                // System tags are set to type 0, which keeps them apart from the type-3 custom
                // tag.
                systemList.get(i).setType(0);
            }
            allTag.addAll(systemList);

            choseTitleRecyclerCheckedAdapter = new ChoseTitleRecyclerCheckedAdapter(allTag, ChoseTitleUI.this, new ChoseTitleRecyclerCheckedAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // count records how many chosen tags share the tapped tag's name; only zero
                    // lets the tag be added.
                    int count = 0;
                    //查询 添加的标签 原本是否已经存在 若存在 则不重新添加 若不同 则添加
                    for (int i = 0; i < listChecked.size(); i++) {
                        // Duplicates are found by tagName, not by object, so a tag parsed from the
                        // "json" extra matches the same system tag.
                        if (allTag.get(position).getTagName().equals(listChecked.get(i).getTagName())) {
                            makeText("已存在");
                            count++;
                        }
                        // The size check runs inside the loop, so it only fires when listChecked
                        // is non-empty. Example: with four chosen tags, any tap hits this on the
                        // first pass and returns with the limit message; with three, a new name
                        // finishes the loop with count 0 and is added, making four.
                        if (listChecked.size() == 4) {
                            makeText("最多设置4个标签");
                            return;
                        }
                    }

                    if (count == 0) {
                        // The added bean is the allTag element itself, so both lists hold the same
                        // object.
                        listChecked.add(allTag.get(position));
                        choseTitleRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
            choseTit_recyclerview_horizontal.setAdapter(choseTitleRecyclerCheckedAdapter);
        }

    }
}
