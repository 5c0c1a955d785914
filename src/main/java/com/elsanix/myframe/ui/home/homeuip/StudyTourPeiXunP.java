package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.elsanix.matilda.R;

/**
 * 课程培训 产品列表 P: StudyTourGuoNeiP with product type R.string.peixuntype.
 */
public class StudyTourPeiXunP extends StudyTourGuoNeiP {

    public StudyTourPeiXunP(StudyTourGuoNeiFace face, FragmentActivity activity) {
        super(face, activity, R.string.peixuntype);
    }
}
