/*
 * Binds each camper of a club to a member row: nickname, school, age, sex and grade labels, a flow
 * of identity tags, and an avatar loaded from the image host. Sex and grade arrive as numeric
 * codes and are mapped to fixed labels. Empty codes hide their label, and an unmatched grade code
 * hides it too. The identity string is split on commas into tag views, which are rebuilt on each
 * bind.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.MyCamperBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.XCFlowLayout;

public class ClubMemberAdapter<T extends MyCamperBean.DataBean.CampersInfoBean.CampersListBean> extends BaseListAdapter<T> {
    /**
     * Shared by every holder of this adapter and overwritten on each bind that has an identity, so
     * it holds only the tags of the row bound last.
     */
    private CharSequence[] mTags;
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_myclubcircle_member_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_mycircle_myclubcircle_followicon)
        private ImageView iv_mycircle_myclubcircle_followicon;
        @ViewInject(R.id.iv_mycircle_myclubcircle_follownick)
        private TextView iv_mycircle_myclubcircle_follownick;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followschool)
        private TextView iv_mycircle_myclubcircle_followschool;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followtime)
        private TextView iv_mycircle_myclubcircle_followtime;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followage)
        private TextView iv_mycircle_myclubcircle_followage;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followsex)
        private TextView iv_mycircle_myclubcircle_followsex;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followgrade)
        private TextView iv_mycircle_myclubcircle_followgrade;
        @ViewInject(R.id.xcl_shenfen)
        private XCFlowLayout xcl_shenfen;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            iv_mycircle_myclubcircle_follownick.setText(bean.getCampersNick());
            iv_mycircle_myclubcircle_followschool.setText(bean.getCampersSchool());
            iv_mycircle_myclubcircle_followage.setText(bean.getCampersAge());
            // Visibility is decided from the same value just written, so an empty age takes no
            // space in the row.
            if (TextUtils.isEmpty (bean.getCampersAge ())){
                iv_mycircle_myclubcircle_followage.setVisibility (View.GONE);
            }else{
                iv_mycircle_myclubcircle_followage.setVisibility (View.VISIBLE);
            }
            // A non-empty code other than "1" or "0", such as "2", leaves the label visible with
            // empty text, because the visibility check below only tests for an empty value.
            if ("1".equals (bean.getCampersSex ())){
                iv_mycircle_myclubcircle_followsex.setText ("男");
            }else if ("0".equals (bean.getCampersSex ())){
                iv_mycircle_myclubcircle_followsex.setText ("女");
            }else{
                iv_mycircle_myclubcircle_followsex.setText ("");
            }
            if (TextUtils.isEmpty (bean.getCampersSex ())){
                iv_mycircle_myclubcircle_followsex.setVisibility (View.GONE);
            }else{
                iv_mycircle_myclubcircle_followsex.setVisibility (View.VISIBLE);
            }
             if (TextUtils.isEmpty (bean.getCampersGrade ())){
                iv_mycircle_myclubcircle_followgrade.setVisibility (View.GONE);
            }else{
                 iv_mycircle_myclubcircle_followgrade.setVisibility (View.VISIBLE);
            }
            // This mapping runs after the visibility check above and can override it: "4" is made
            // visible there and then hidden here, so only codes 1 to 3 ever show.
            if ("1".equals (bean.getCampersGrade ())){
                iv_mycircle_myclubcircle_followgrade.setText ("小学");
            }else if ("2".equals (bean.getCampersGrade ())){
                iv_mycircle_myclubcircle_followgrade.setText ("初中");
            }else if ("3".equals (bean.getCampersGrade ())){
                iv_mycircle_myclubcircle_followgrade.setText ("高中");
            }else{
                iv_mycircle_myclubcircle_followgrade.setVisibility (View.GONE);
            }
            // When identity is null, the old tags are cleared.
            if (bean.getIdentity ()!=null) {
                // 身份以逗号分隔，逐个生成标签
                mTags = bean.getIdentity().split(",");
                // One params object, with the dm010 dimension as both left and right margin, is
                // passed for every tag of this row.
                ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lps.leftMargin = Utils.getUtils().getDimen(R.dimen.dm010);
                lps.rightMargin = Utils.getUtils().getDimen(R.dimen.dm010);

                // Old tags are removed before new ones are added; without this, each bind would
                // append to the tags of the previous post shown in this holder.
                xcl_shenfen.removeAllViews();
                for (int i=0;i<mTags.length;i++){
                    // An empty segment makes the container invisible and the next non-empty one
                    // makes it visible again, so the final state follows the last segment read: ""
                    // splits to one empty segment and leaves it invisible, while ",tag" ends
                    // visible with one tag.
                    if("".equals(mTags[i])){
                        xcl_shenfen.setVisibility(View.INVISIBLE);
                    }else{
                        xcl_shenfen.setVisibility(View.VISIBLE);
                        TextView tv = new TextView(context);
                        tv.setText(mTags[i]);
                        // The size is in scaled pixels, the unit setTextSize uses when none is
                        // given.
                        tv.setTextSize(10);
                        tv.setTextColor(Color.WHITE);
                        // Only an exact match of this identity gets the alternate tag background;
                        // every other tag uses sp_tag.
                        if ("辅导员".equals(mTags[i])) {
                            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_tag_fudaoyuan));
                        } else {
                            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_tag));
                        }
                        xcl_shenfen.addView(tv, lps);
                    }
                }
            } else {
                xcl_shenfen.removeAllViews();
            }
            // The avatar URL is the service_host_image string followed by the camper's icon path,
            // so the icon field is expected to be relative to that host.
            ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+bean.getCampersIcon(),
                    iv_mycircle_myclubcircle_followicon,
                    MyConfig.optionsRound);
        }
    }
}
