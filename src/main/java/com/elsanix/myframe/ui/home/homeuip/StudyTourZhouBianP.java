package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.elsanix.matilda.R;

/**
 * 研学周边 产品列表 P: StudyTourGuoNeiP with product type R.string.zhoubiantype.
 */
public class StudyTourZhouBianP extends StudyTourGuoNeiP {

    public StudyTourZhouBianP(StudyTourGuoNeiFace face, FragmentActivity activity) {
        super(face, activity, R.string.zhoubiantype);
    }
}
