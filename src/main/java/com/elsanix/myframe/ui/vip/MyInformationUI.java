/*
 * Shows the user's profile read-only. The presenter is created with this screen as its callback,
 * loads the profile in prepareData and again in every onResume, and delivers it to
 * setMyInformation, which fills each field with a value or a placeholder and redraws the interest
 * tags. The loaded profile is kept in data and, once present, is passed as a serializable extra to
 * the edit screen; the reload on resume refreshes the view after returning from it. The current
 * address row shows the shared "AddrStr" value and opens a map screen.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.InterestingGridAdapter;
import com.elsanix.myframe.beans.ChildBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.MapUI;
import com.elsanix.myframe.ui.vip.uip.MyInformationUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
@ContentView(R.layout.vip_my_information)
public class MyInformationUI extends BaseUI implements MyInformationUIP.MyInformationUIface {
	private InterestingGridAdapter adapter;
	@ViewInject(R.id.iv_vip_info_top)
	private ImageView iv_vip_info_top;
	@ViewInject(R.id.iv_vip_detail_headimg)
	private ImageView iv_vip_detail_headimg;
	@ViewInject(R.id.iv_vip_detail_name)
	private TextView iv_vip_detail_name;
	@ViewInject(R.id.iv_vip_detail_sign)
	private TextView iv_vip_detail_sign;
	@ViewInject(R.id.iv_vip_detail_userid)
	private TextView iv_vip_detail_userid;
	@ViewInject(R.id.iv_vip_detail_username)
	private TextView iv_vip_detail_username;
	@ViewInject(R.id.iv_vip_detail_sex)
	private TextView iv_vip_detail_sex;



	@ViewInject(R.id.iv_vip_detail_realname)
	private TextView iv_vip_detail_realname;
	@ViewInject(R.id.iv_vip_detail_telephone)
	private TextView iv_vip_detail_telephone;
	@ViewInject(R.id.iv_vip_detail_school)
	private TextView iv_vip_detail_school;
	@ViewInject(R.id.iv_vip_detail_minzu)
	private TextView iv_vip_detail_minzu;

    @ViewInject(R.id.iv_vip_detail_usermail) private  TextView iv_vip_detail_usermail;//用户邮箱
    @ViewInject(R.id.iv_vip_detail_useradress) private TextView iv_vip_detail_useradress;//旅行目的地
    @ViewInject(R.id.iv_vip_detail_nowaddress) private TextView iv_vip_detail_nowaddress;//当前地址
    @ViewInject(R.id.iv_vip_detail_usefeature) private TextView iv_vip_detail_usefeature;//特长 专业
    @ViewInject(R.id.iv_vip_detail_education) private TextView iv_vip_detail_education;//学历

	@ViewInject(R.id.hl_vip_my_information_mark)
	private XCFlowLayout hl_vip_my_information_mark;//兴趣的流式布局
	@ViewInject(R.id.tv_vip_my_information_mark)
	private TextView tv_vip_my_information_mark;//兴趣的 文本
	@ViewInject(R.id.iv_vip_detail_nowaddress_ll)private LinearLayout iv_vip_detail_nowaddress_ll;
	/**
	 * Last profile from the presenter; null until the first load arrives, and every click handler
	 * here does nothing while it is null.
	 */
	private MyInformationBean.DataBean data;
	/**
	 * 个人信息的P层
	 */
	private MyInformationUIP myInformationUIP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的信息");
		rightVisible(R.drawable.vip_bianji);
		setZhuangTaiLan();
		//获取当前位置地址
		if(!TextUtils.isEmpty(MUtils.getMUtils().getShared("AddrStr"))){
			iv_vip_detail_nowaddress.setText(MUtils.getMUtils().getShared("AddrStr"));
		}

	}
	@Override
	protected void prepareData() {
		myInformationUIP = new MyInformationUIP(this, getActivity());
		myInformationUIP.getMyInformation();
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		myInformationUIP.getMyInformation();
	}

	/**
	 * 我当前的地址查看
	 * @param view
	 */
	@OnClick(R.id.iv_vip_detail_nowaddress_ll) private void nowAddress(View view){
		// The map screen receives only a display name: the real name, or "匿名" when it is empty.
		if(data!=null){
			Intent intent=new Intent(this,MapUI.class);
			if(!TextUtils.isEmpty(data.getTrueName())){
				intent.putExtra("name",data.getTrueName());
			}else{
				intent.putExtra("name","匿名");
			}

			startActivity(intent);
		}
	}

	/**
	 * Opens the same edit screen as the row handler below, with the current profile attached.
	 */
	@OnClick(R.id.tv_vip_my_information_modify)
	private void write(View view) {
		if(data!=null){
			Intent intent=new Intent(this,MyInformationModifyUI.class);
			intent.putExtra("data",data);
			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_vip_my_information_write) private void edit(View view){
		if(data!=null){
			Intent intent=new Intent(this,MyInformationModifyUI.class);
			intent.putExtra("data",data);
			startActivity(intent);
		}
	}


	@Override
	public void setMyInformation(MyInformationBean.DataBean data) {
		this.data=data;
		ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + this.data.getHeadImage(), iv_vip_detail_headimg, MyConfig.optionsRound);
		ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + this.data.getHeadImage(), iv_vip_info_top);
		iv_vip_detail_name.setText(TextUtils.isEmpty(data.getNickName())?"请设置昵称":this.data.getNickName());
		iv_vip_detail_sign.setText(TextUtils.isEmpty(data.getSignature())?"您还没有编辑您的个性签名!!!":this.data.getSignature());
		iv_vip_detail_username.setText(TextUtils.isEmpty(data.getNickName())?"未设置":this.data.getNickName());
		iv_vip_detail_sex.setText(TextUtils.isEmpty(data.getSex())?"未设置":"0".equals(data.getSex())?"女":"男");
		iv_vip_detail_realname.setText(TextUtils.isEmpty(data.getTrueName())?"未设置":this.data.getTrueName());
		iv_vip_detail_telephone.setText(TextUtils.isEmpty(data.getUserTel())?"未设置":this.data.getUserTel());
		iv_vip_detail_school.setText(TextUtils.isEmpty(data.getSchool())?"未设置":this.data.getSchool());
		iv_vip_detail_minzu.setText(TextUtils.isEmpty(data.getEthnic())?"未设置":this.data.getEthnic());
		iv_vip_detail_usefeature.setText(TextUtils.isEmpty(data.getSpeciality())?"未设置":data.getSpeciality());
		iv_vip_detail_usermail.setText(TextUtils.isEmpty(data.getEmail())?"未设置":this.data.getEmail());
		iv_vip_detail_useradress.setText(TextUtils.isEmpty(data.getAddress())?"未设置":this.data.getAddress());
		iv_vip_detail_education.setText(TextUtils.isEmpty(data.getEducation())?"未设置":this.data.getEducation());
		iv_vip_detail_userid.setText(TextUtils.isEmpty(data.getUsercard())?"未设置":this.data.getUsercard());
		interest = this.data.getInterest();
		initChildViews();
	}
    /**
     * Interests of the last loaded profile; initChildViews reads its size, so the profile must
     * carry a non-null list.
     */
    private  ArrayList<MyInformationBean.DataBean.Inter> interest;
	@Override
	public void setChild(List<ChildBean> imgs) {

	}

	/**
	 * With no interests, the flow row is hidden and the placeholder text shown instead; otherwise
	 * the row is refilled with one vertically centred white 10sp tag per interest, all sharing
	 * layout params with dm010 left and right margins.
	 */
	private void initChildViews() {
		hl_vip_my_information_mark.removeAllViews();

		int horizontalSpacing = Utils.getUtils().getDimen(R.dimen.dm010);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = horizontalSpacing;
		lp.rightMargin = horizontalSpacing;
		if(interest.size()==0){
			tv_vip_my_information_mark.setVisibility(View.VISIBLE);
			hl_vip_my_information_mark.setVisibility(View.GONE);
		}else{
			tv_vip_my_information_mark.setVisibility(View.GONE);
			hl_vip_my_information_mark.setVisibility(View.VISIBLE);
		for (int i = 0; i < interest.size(); i++) {
			TextView view = new TextView(this);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setText(interest.get(i).getName());
			view.setTextSize(10);
			view.setTextColor(Color.WHITE);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.sp_tag));
			hl_vip_my_information_mark.addView(view, lp);
		}
		}
	}
}
