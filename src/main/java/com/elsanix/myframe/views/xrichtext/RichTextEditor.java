/*
 * Holds an editable post as a column of blocks inside one vertical LinearLayout: EditText lines,
 * ImageViews for pictures and video covers, and an optional vote LinearLayout. Image and video
 * blocks carry their EditData as the view tag, which buildEditData reads back, while text blocks
 * are read from their EditText on each call. insertImage and insertVideoImage place the new block
 * just before the vote block when there is one. isHaveVideo and canUseVote both scan the list that
 * buildEditData builds.
 */
package com.elsanix.myframe.views.xrichtext;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsanix.myframe.beans.VoteBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑器
 * A vertical list of blocks: text lines (EditText), images and a video frame (each keeps its local
 * path and uploaded URL) and at most one vote block, which stays last. buildEditData returns one
 * EditData per block in order (the vote block gives an empty one).
 */
public class RichTextEditor extends ScrollView {

    private final LinearLayout allLayout;
    /**
     * Null until insertVote first runs; after that the same view is reused, so there is at most
     * one vote block.
     */
    private LinearLayout voteView;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with one empty text line, which the next line gives a hint.
        addEditTextAtIndex(0, "");
        ((EditText) allLayout.getChildAt(0)).setHint("请输入内容");
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, String text) {
        EditText editText = new EditText(getContext());
        // A null background removes the default EditText background, so the lines read as one body
        // of text.
        editText.setBackground(null);
        editText.setText(text);
        allLayout.addView(editText, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, String imagePath, String imgUrl) {
        EditData data = new EditData();
        data.imagePath = imagePath;
        data.imgUrl = imgUrl;
        // getMeasuredWidth is 0 before the first measure pass, and the block height then falls
        // back to WRAP_CONTENT.
        addBlock(index, data, imagePath, imgUrl, getMeasuredWidth());
    }

    public void addVideoViewAtIndex(int index, String videoFirstImagePath, String videoPath, String videoUrl, String videoImgUrl) {
        EditData data = new EditData();
        data.VideoFirstImagePath = videoFirstImagePath;
        data.VideoPath = videoPath;
        data.videoUrl = videoUrl;
        data.videoImgUrl = videoImgUrl;
        addBlock(index, data, videoFirstImagePath, videoImgUrl, getMeasuredWidth());
    }

    /**
     * 插入图片（投票块之前）
     */
    public void insertImage(String imagePath, int width, String imgUrl) {
        EditData data = new EditData();
        data.imagePath = imagePath;
        data.imgUrl = imgUrl;
        addBlock(insertIndex(), data, imagePath, imgUrl, width);
    }

    /**
     * 插入视频首帧（投票块之前）
     */
    public void insertVideoImage(String videoFirstImagePath, int width, String videoPath, String videoUrl, String videoImgUrl) {
        EditData data = new EditData();
        data.VideoFirstImagePath = videoFirstImagePath;
        data.VideoPath = videoPath;
        data.videoUrl = videoUrl;
        data.videoImgUrl = videoImgUrl;
        addBlock(insertIndex(), data, videoFirstImagePath, videoImgUrl, width);
    }

    private int insertIndex() {
        // Inserting at the vote block's index pushes it down one place, so it stays after new
        // images and videos.
        return voteView != null ? allLayout.indexOfChild(voteView) : getLastIndex();
    }

    /**
     * The block is an ImageView tagged with its EditData; it shows the local file when it exists,
     * otherwise the uploaded image, scaled to width.
     */
    private void addBlock(int index, EditData data, String path, String url, int width) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(data);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With width 1080 and an 800x600 file the height is 1080 * 600 / 800 = 810; when the file
        // cannot be read outWidth is not positive and the height stays WRAP_CONTENT.
        if (width > 0 && options.outWidth > 0) {
            // The product comes before the integer division so the fraction is not lost.
            height = width * options.outHeight / options.outWidth;
        }
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The local file wins when it exists; a null or missing path falls back to the url.
        ImageLoader.getInstance().displayImage(path != null && new File(path).exists() ? "file://" + path : url, imageView);
    }

    /**
     * 在末尾插入投票块
     */
    public void insertVote(List<VoteBean> voteList) {
        if (voteView == null) {
            voteView = new LinearLayout(getContext());
            voteView.setOrientation(LinearLayout.VERTICAL);
            allLayout.addView(voteView);
        }
        // Calling again with an existing block replaces its options instead of adding a second
        // block.
        setNotifyVote(voteList);
    }

    /**
     * 恢复草稿中的投票
     */
    public void insertDraftVote(List<VoteBean> voteList) {
        insertVote(voteList);
    }

    /**
     * 刷新投票选项
     */
    public void setNotifyVote(List<VoteBean> voteList) {
        // voteView is null until insertVote runs, so this must come after it.
        voteView.removeAllViews();
        for (VoteBean bean : voteList) {
            TextView option = new TextView(getContext());
            option.setText("○ " + bean.getVote());
            voteView.addView(option);
        }
    }

    public boolean isHaveVideo() {
        for (EditData data : buildEditData()) {
            // Only the uploaded video address counts; a video with just a local path is not
            // detected here.
            if (data.videoUrl != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已有内容（文字、图片或视频），有内容才能发起投票、发布
     */
    public boolean canUseVote() {
        for (EditData data : buildEditData()) {
            // Whitespace-only text does not count, and image or video blocks count only through
            // their uploaded addresses; the vote block's empty EditData counts as nothing.
            if ((data.inputStr != null && !TextUtils.isEmpty(data.inputStr.trim())) || data.imgUrl != null || data.videoUrl != null) {
                return true;
            }
        }
        return false;
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            // Each EditText gives a new EditData holding its current text.
            if (child instanceof EditText) {
                EditData data = new EditData();
                data.inputStr = ((EditText) child).getText().toString();
                list.add(data);
            } else if (child.getTag() instanceof EditData) {
                // The list holds the tag object itself, so changing it also changes the data
                // stored on that block.
                list.add((EditData) child.getTag());
            } else {
                // The vote block, or any other untagged child, gives an empty entry, so list
                // positions match child positions.
                list.add(new EditData());
            }
        }
        return list;
    }

    /**
     * 一个块的内容
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String imgUrl;
        public String VideoPath;
        public String videoUrl;
        public String videoImgUrl;
        public String VideoFirstImagePath;
    }
}
