/*
 * Lets the user pick an mp4 video from shared storage and returns its absolute path to the caller.
 * prepareData walks DCIM and Movies through findVideos, which fills the paths list, then shows
 * that list in a plain ArrayAdapter. A tap sets RESULT_OK with the path and finishes. The list is
 * built once, synchronously, before the adapter is set.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: 没有相机, 列出相册和影片目录中的 mp4 文件, 选中的文件路径以 path 返回
 */
@ContentView(R.layout.video_record)
public class VideoRecordUI extends BaseUI {
    @ViewInject(R.id.lv_video_record)
    private ListView lv_video_record;
    /**
     * Shared by findVideos and the click handler; list positions match indexes here because the
     * adapter is built on this same list.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("选择视频");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        findVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        findVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        // An empty result still installs the adapter, so the screen shows an empty list after the
        // toast.
        if (paths.isEmpty()) {
            makeText("暂无视频");
        }
        lv_video_record.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        lv_video_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NewEditUI reads the file path from the "path" extra.
                Intent intent = new Intent();
                intent.putExtra("path", paths.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onLoadOver() {
    }

    /**
     * Depth-first walk: a subfolder is searched as soon as it is met, in the order listFiles
     * returns. A null from listFiles, as for a missing or unreadable folder, ends that branch. For
     * example, DCIM/Camera/a.MP4 matches because the name is lower-cased before the .mp4 test.
     */
    private void findVideos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
