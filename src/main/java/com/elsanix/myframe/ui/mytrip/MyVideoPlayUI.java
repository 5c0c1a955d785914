/*
 * Lists the recorded videos for the route id passed in the intent as a grid, and opens MyVideoUI
 * when one is tapped. setControlBasis reads the route id and installs the click handler.
 * prepareData creates MyVideoUIP and asks it for that route's videos. The result comes back
 * through getVideoList, which stores it and builds a new adapter. The click handler reads the
 * stored list, which stays null until getVideoList has run.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.VideoPlayAdapter;
import com.elsanix.myframe.beans.tripbean.MyVideoPlayBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mylivebroadcast.MyVideoUI;
import com.elsanix.myframe.ui.mytrip.tripuip.MyVideoUIP;

import java.util.List;
import java.util.Map;

@ContentView(R.layout.video_play_layout)
public class MyVideoPlayUI extends BaseUI implements MyVideoUIP.MyVideoUIPface {
    @ViewInject(R.id.video_play)
    private GridView video_play;
    /**
     * Grid positions index straight into this list, so it must be the same list the adapter was
     * built from.
     */
    private List<MyVideoPlayBean.DataBean.LiveListBean> liveListBeans1;
    private String routeId;
    private VideoPlayAdapter videoPlayAdapter;
    private MyVideoUIP myVideoUIP;
    private List<Map<String, Object>> data_list;
    @ViewInject(R.id.et_video_search)
    private EditText et_video_search;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("录播");
        // A missing "routeId" extra gives null, and prepareData passes that value to the presenter
        // unchanged.
        routeId = getIntent().getStringExtra("routeId");
        video_play.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到视频播放界面去
                Intent intent = new Intent(getActivity(), MyVideoUI.class);
                // Each tapped video's name, video url, image url, H5 url and share url are passed
                // under the keys MyVideoUI reads.
                intent.putExtra("title",liveListBeans1.get(position).getLiveName());
                intent.putExtra("videoUrl",liveListBeans1.get(position).getVideoUrl());
                intent.putExtra("imgUrl",liveListBeans1.get(position).getImgUrl());
                intent.putExtra("h5Url",liveListBeans1.get(position).getH5Url());
                intent.putExtra("shareUrl",liveListBeans1.get(position).getShareUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        myVideoUIP = new MyVideoUIP(this,getActivity());
        // The request uses the routeId field, so it depends on setControlBasis having read the
        // extra already.
        myVideoUIP.getVideoPlayList(routeId);
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void getVideoList(List<MyVideoPlayBean.DataBean.LiveListBean> liveListBeans) {
        liveListBeans1 = liveListBeans;
            // Each result builds a new adapter, so a second call replaces the grid contents
            // instead of appending to them.
            videoPlayAdapter = new VideoPlayAdapter(liveListBeans,this);
        videoPlayAdapter.setSelection(0);
        video_play.setFocusable(false);
        video_play.setAdapter(videoPlayAdapter);
    }

}
