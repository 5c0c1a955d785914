/*
 * Shows mixed text and images as one vertical scrolling column. The constructor puts a single
 * vertical LinearLayout inside the ScrollView, and each add call inserts a full-width child into
 * it at the given position. getLastIndex returns the child count, which is the index that appends
 * a block after all the others; clearAllLayout empties the column so it can be filled again.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 图文显示：文字段和图片段按顺序排成一列
 */
public class RichTextView extends ScrollView {

    /**
     * The ScrollView's only direct child, since a ScrollView takes just one; every text and image
     * block is added here.
     */
    private final LinearLayout allLayout;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /**
     * Index 0 puts the block first, and getLastIndex() puts it after all existing blocks.
     */
    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        allLayout.addView(textView, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param imagePath 图片网址或本地文件路径
     */
    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageLoader.getInstance().displayImage(new File(imagePath).exists() ? "file://" + imagePath : imagePath, imageView);
    }
}
