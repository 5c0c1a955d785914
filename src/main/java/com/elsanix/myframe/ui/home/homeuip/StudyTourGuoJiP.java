package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.elsanix.matilda.R;

/**
 * 国际研学 产品列表 P: StudyTourGuoNeiP with product type R.string.guojitype.
 */
public class StudyTourGuoJiP extends StudyTourGuoNeiP {

    public StudyTourGuoJiP(StudyTourGuoNeiFace face, FragmentActivity activity) {
        super(face, activity, R.string.guojitype);
    }
}
