package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;

/**
 * 选择兴趣 popup. AddInterestUI only declares a field of this type and never builds it.
 */
public class SelectInterestingComments extends CommentPopUtils {

    public SelectInterestingComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
    }
}
