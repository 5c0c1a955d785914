/*
 * Subclasses the photoview library's PhotoView with only the XML constructor, so zoom and drag
 * come entirely from the library class.
 */
package com.elsanix.myframe.views.bigimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放的大图：手势缩放、拖动由 photoview 库的 PhotoView（PhotoViewAttacher）完成
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
