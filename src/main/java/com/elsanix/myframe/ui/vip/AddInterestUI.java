/*
 * Lets the user choose up to four interest tags and hands them back to the caller as JSON.
 * prepareData turns the incoming tags into the upper grid and asks SelectTagInterestingUIP for
 * every available tag. Those tags arrive in getSelectTagInteresting, which fills the lower grid.
 * Chosen tags live in two index-aligned lists: choseBeenList with the beans and list with their
 * ids. Each add or remove changes both lists at the same index, and back() serializes
 * choseBeenList.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.AllTagAdapter;
import com.elsanix.myframe.adapter.mycircleadapters.TagSelectAlreadyAdapter;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.pop.CustomComments;
import com.elsanix.myframe.pop.SelectInterestingComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.uip.SelectTagInterestingUIP;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加兴趣
 */
@ContentView(R.layout.activity_select_tag_ui)
public class AddInterestUI extends BaseUI implements SelectTagInterestingUIP.SelectTagInterestingface {
    @ViewInject(R.id.id_recyclerview_horizontal)
    private RecyclerView id_recyclerview_horizontal;
    private TagSelectAlreadyAdapter tagSelectAlreadyAdapter;
    @ViewInject(R.id.choseTit_recyclerview_horizontal)
    private RecyclerView choseTit_recyclerview_horizontal;

    private SelectInterestingComments selectInterestingComments;
    private SelectTagInterestingUIP selectTagInterestingUIP;
    private AllTagAdapter allTagAdapter;
    private CustomComments customComments;
    /**
     * All available tags from the presenter; a click in the lower grid uses its position as an
     * index into this list.
     */
    private List<ChoseBean.DataBean.SystemTagBean> data;
    /**
     * Ids of the chosen tags, in the same order as choseBeenList, used to detect a tag that is
     * already chosen.
     */
    private ArrayList<String> list = new ArrayList<>();
    private boolean flags = false;
    /**
     * Chosen tags shown in the upper grid; the click handler keeps it at four entries or fewer.
     */
    List<ChoseBean.DataBean.SystemTagBean> choseBeenList = new ArrayList<>();
    /**
     * Tags passed in by the caller; it stays empty when there is no "list" extra, so nothing is
     * preselected.
     */
    private List<MyInformationBean.DataBean.Inter> list1 = new ArrayList<>();

    @Override
    protected void back() {
        // A result is set only when at least one tag is chosen; with none a toast is shown
        // and no result is returned. The screen closes either way.
        if (choseBeenList.size() > 0) {
            Intent intent = new Intent();
            // Sent under the same "list" key that prepareData reads, but as SystemTagBean objects
            // rather than Inter objects.
            intent.putExtra("list", JSONArray.toJSONString(choseBeenList));
            setResult(RESULT_OK, intent);
        } else {
            makeText("标签不能为空");
        }
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("选择标签");
        leftVisible(R.drawable.back);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        list.clear();
        String json = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(json)) {

            list1 = JSONArray.parseArray(json, MyInformationBean.DataBean.Inter.class);
        }
        selectTagInterestingUIP = new SelectTagInterestingUIP(this, getActivity());
        selectTagInterestingUIP.getObtainlabels();
        // Each incoming tag is copied into a SystemTagBean with its id and name, and its id goes
        // into list, so both lists start in the same order.
        for (int i = 0; i < list1.size(); i++) {
            ChoseBean.DataBean.SystemTagBean selectTagResualtBean = new ChoseBean.DataBean.SystemTagBean();
            selectTagResualtBean.setTagId(list1.get(i).getId());
            selectTagResualtBean.setTagName(list1.get(i).getName());
            choseBeenList.add(selectTagResualtBean);
            list.add(list1.get(i).getId());
        }

        ChoseBean.DataBean.SystemTagBean choseBean = new ChoseBean.DataBean.SystemTagBean();

        tagSelectAlreadyAdapter = new TagSelectAlreadyAdapter(choseBeenList, this, flags, new TagSelectAlreadyAdapter.ItemClickListener() {
            private ImageView delete;

            @Override
            public void onItemClick(int position, View view) {
            }

            @Override
            public void onItemLongClick(final int position, View view) {
                // The delete icon is not offered for the last position in the chosen grid; delete
                // keeps the icon of the item long-pressed most recently.
                if (position != list.size() - 1) {
                    delete = (ImageView) view.findViewById(R.id.iv_chose_title_delete);
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both lists lose the same index, which keeps ids and beans aligned.
                            list.remove(position);
                            choseBeenList.remove(position);
                            tagSelectAlreadyAdapter.notifyDataSetChanged();
                            delete.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // The chosen tags use a four-column grid with dm020 spacing. The all-tags grid below gets
        // the same setup, but its adapter is attached only when the presenter answers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        id_recyclerview_horizontal.setLayoutManager(gridLayoutManager);
        id_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());
        int spacingInPixel = getResources().getDimensionPixelSize(R.dimen.dm020);
        id_recyclerview_horizontal.addItemDecoration(new SpacesItemDecoration(spacingInPixel));
        id_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());
        id_recyclerview_horizontal.setAdapter(tagSelectAlreadyAdapter);


        GridLayoutManager gridLayoutManagers = new GridLayoutManager(this, 4);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dm020);
        choseTit_recyclerview_horizontal.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        choseTit_recyclerview_horizontal.setItemAnimator(new DefaultItemAnimator());
        choseTit_recyclerview_horizontal.setLayoutManager(gridLayoutManagers);
    }


    @Override
    public void onLoadOver() {

    }

    @Override
    public void getSelectTagInteresting(final List<ChoseBean.DataBean.SystemTagBean> choseBeenList) {
        data = choseBeenList;
        allTagAdapter = new AllTagAdapter(this, data, new AllTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Example: with A, B and C chosen, tapping D gives D, A, B, C. Any further tap
                // then shows the four-tag limit. Tapping A again while only three are chosen shows
                // the already-exists message.
                if (AddInterestUI.this.choseBeenList.size() == 4) {
                    makeText("最多设置4个标签");
                } else {
                    if (!list.contains(data.get(position).getTagId()) && AddInterestUI.this.choseBeenList.size() < 4) {
                        // New tags go in at index 0 of both lists, so their positions stay
                        // matched.
                        AddInterestUI.this.choseBeenList.add(0, data.get(position));
                        list.add(0, data.get(position).getTagId());
                        tagSelectAlreadyAdapter.notifyDataSetChanged();
                    } else {
                        makeText("已存在");
                    }

                }
            }
        });
        choseTit_recyclerview_horizontal.setAdapter(allTagAdapter);

    }

    /**
     * Item decoration built with the dm020 spacing in pixels, added to both grids.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

    }
}
