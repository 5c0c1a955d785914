/*
 * Lets the user edit their profile: the profile passed in the "data" extra fills the form, and the
 * save button copies every field back into that same object and hands it to the presenter.
 * Ethnicity and education are chosen from popup lists. Interests are edited on a separate screen
 * whose JSON result replaces the interest list and redraws the tag row. The avatar is picked by
 * camera or album through a popup, and every activity result goes first to UriUtils together with
 * imgUtils, whose callback shows and uploads the picture, so ico() must have run before any result
 * arrives.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.pop.AddXueLiComments;
import com.elsanix.myframe.pop.NationsComments;
import com.elsanix.myframe.pop.PopIco;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.MyInformationModifyUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.UriUtils;
import com.elsanix.myframe.views.XCFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料修改
 */
@ContentView(R.layout.vip_information_modify)
public class MyInformationModifyUI extends BaseUI {
	public static String result;
	@ViewInject(R.id.et_vip_info_modify_username)
	private EditText et_vip_info_modify_username;
	@ViewInject(R.id.rb_man)
	private RadioButton rb_man;
	@ViewInject(R.id.rb_woman)
	private RadioButton rb_woman;
	@ViewInject(R.id.et_vip_info_modify_realname)
	private EditText et_vip_info_modify_realname;
	@ViewInject(R.id.et_vip_info_modify_phone)
	private EditText et_vip_info_modify_phone;
	@ViewInject(R.id.et_vip_info_modify_school)
	private EditText et_vip_info_modify_school;
	@ViewInject(R.id.et_vip_info_modify_nation)
	private TextView et_vip_info_modify_nation;
	@ViewInject(R.id.et_vip_info_modify_mail)
	private EditText et_vip_info_modify_mail;
	@ViewInject(R.id.et_vip_info_modify_adress)
	private EditText et_vip_info_modify_adress;
	@ViewInject(R.id.et_vip_info_modify_hobby)
	private TextView et_vip_info_modify_hobby;
	@ViewInject(R.id.et_vip_info_modify_education)
	private TextView et_vip_info_modify_education;
	@ViewInject(R.id.et_vip_info_modify_sign)
	private EditText et_vip_info_modify_sign;
	@ViewInject(R.id.iv_vip_info_modify_headimg)
	private ImageView iv_vip_info_modify_headimg;

	@ViewInject(R.id.hl_vip_my_information_modify_mark)
	private XCFlowLayout hl_vip_my_information_modify_mark;
	@ViewInject(R.id.hl_vip_my_information_modify_mark_add)
	private TextView hl_vip_my_information_modify_mark_add;//添加按钮

	/**
	 * 个人数据
	 */
	private MyInformationBean.DataBean data;


	@ViewInject(R.id.ll_vip_info_modify_interest_container)
	private LinearLayout ll_vip_info_modify_interest_container;
	@ViewInject(R.id.ll_vip_info_modify_nation_container)
	private LinearLayout ll_vip_info_modify_nation_container;
	@ViewInject(R.id.ll_xueli)
	private LinearLayout ll_xueli;

	/**
	 * Current interest tags: starts as the incoming profile's list, is replaced wholesale by each
	 * result from the interest screen, and is what save writes back; initChildViews reads its
	 * size, so it must be non-null whenever the tag row is redrawn.
	 */
	private  ArrayList<MyInformationBean.DataBean.Inter> interest;

	private PopIco popIco;
	private NationsComments nationsComments;
	private AddXueLiComments addXueLiComments;

	/**
	 * Created in prepareData; used both by save and by the avatar callback for uploading.
	 */
	private MyInformationModifyUIP myInformationModifyUIP;
	private static ArrayList<String> list=new ArrayList<String>();
	@Override
	protected void back() {
		finish();
	}

	/**
	 * Overwrites the fields of the profile object received from the previous screen in place, then
	 * submits it. Sex is stored as "1" when the man button is checked and "0" otherwise, so a form
	 * with neither button checked saves "0".
	 */
	@OnClick(R.id.tv_vip_info_modify_save) private void save(View v){
		data.setAddress(et_vip_info_modify_adress.getText().toString().trim());
		data.setEmail(et_vip_info_modify_mail.getText().toString().trim());
		data.setEthnic(et_vip_info_modify_nation.getText().toString().trim());
		data.setInterest(interest);
		data.setNickName(et_vip_info_modify_username.getText().toString().trim());
		data.setSchool(et_vip_info_modify_school.getText().toString().trim());
		data.setSex(rb_man.isChecked()?"1":"0");
		data.setTrueName(et_vip_info_modify_realname.getText().toString().trim());
		data.setSpeciality(et_vip_info_modify_hobby.getText().toString().trim());
		data.setEducation(et_vip_info_modify_education.getText().toString().trim());
		data.setSignature(et_vip_info_modify_sign.getText().toString().trim());
		data.setUserTel(et_vip_info_modify_phone.getText().toString().trim());
		myInformationModifyUIP.getMyInformation(application.getC(),data);
	}

	/**
	 * 修改学历
	 * @param view
	 */
	@OnClick(R.id.ll_xueli) private void getXueli(View view){
		// A new popup is built on every tap; it reuses the ethnicity picker's layout and anchor
		// view, and its back button only dismisses it.
		addXueLiComments = new AddXueLiComments(ll_vip_info_modify_nation_container, getActivity(), R.layout.nationcomments);
		addXueLiComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.rl_pop_ico_back:
						addXueLiComments.dismiss();
						break;

					default:
						break;
				}
			}
		});
		//设置数据
		addXueLiComments.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen text comes from getNation() on the popup's own list entry at the
				// tapped position, and goes into the education field.
				et_vip_info_modify_education.setText(addXueLiComments.list.get(position).getNation());
				addXueLiComments.dismiss();
			}
		});
		addXueLiComments.showAtLocation();
	}

   /**
    * 修改民族
    * @param view
    */
	@OnClick(R.id.ll_vip_info_modify_nation) private void getNation(View view){
		// Same pattern as the education picker: a fresh popup per tap, back dismisses, and a row
		// tap copies that entry into the ethnicity field and closes.
		nationsComments = new NationsComments(ll_vip_info_modify_nation_container, getActivity(), R.layout.nationcomments);
		nationsComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.rl_pop_ico_back:
						nationsComments.dismiss();
						break;

					default:
						break;
				}
			}
		});
		//设置数据
		nationsComments.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				et_vip_info_modify_nation.setText(nationsComments.list.get(position).getNation());
				nationsComments.dismiss();
			}
		});
		nationsComments.showAtLocation();
	}


	/**
	 * Rebuilds the tag row from scratch: clears the old tags, then adds one white 10sp TextView
	 * with the sp_tag background per interest, all sharing one layout-params object whose left and
	 * right margins come from dm010. The add button and the row are shown even for an empty list,
	 * so a first tag can always be added.
	 */
	private void initChildViews() {
		hl_vip_my_information_modify_mark.removeAllViews();

		int horizontalSpacing = Utils.getUtils().getDimen(R.dimen.dm010);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = horizontalSpacing;
		lp.rightMargin = horizontalSpacing;
		hl_vip_my_information_modify_mark_add.setVisibility(View.VISIBLE);
		hl_vip_my_information_modify_mark.setVisibility(View.VISIBLE);
		for (int i = 0; i < interest.size(); i++) {
			TextView tv_vip_my_information_mark=new TextView(this);
			tv_vip_my_information_mark.setText(interest.get(i).getName());
			tv_vip_my_information_mark.setTextSize(10);
			tv_vip_my_information_mark.setTextColor(Color.WHITE);
			tv_vip_my_information_mark.setBackgroundDrawable(getResources().getDrawable(R.drawable.sp_tag));

			hl_vip_my_information_modify_mark.addView(tv_vip_my_information_mark, lp);
		}
	}

	@Override
	protected void setControlBasis() {
		setTitle("资料修改");
		rightVisible("保存");
		// The profile must arrive as the serializable "data" extra, because initData dereferences
		// it straight away.
		this.data = (MyInformationBean.DataBean) getIntent().getSerializableExtra("data");
		initData();
		setZhuangTaiLan();
		}

	@Override
	protected void prepareData() {
		ico();
		myInformationModifyUIP = new MyInformationModifyUIP(getActivity());
	}

	/**
	 * 添加兴趣
	 * @param view
	 */
	@OnClick(R.id.hl_vip_my_information_modify_mark_add) private void getAddMark(View view){
		// Sends the current interests to the add screen as a JSON array string, or an empty string
		// when the list is null; the answer comes back through onActivityResult under
		// REQUEST_CODE.
		Intent intent=new Intent(getActivity(),AddInterestUI.class);
		if(interest!=null){
			String string = JSONArray.toJSONString(interest);
			intent.putExtra("list",string);
		}else{
			intent.putExtra("list","");
		}

		startActivityForResult(intent, REQUEST_CODE);
	}

	private static final int REQUEST_CODE = 99;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UriUtils.onActivityResult(requestCode, resultCode, data, getActivity(), imgUtils);
		if (requestCode == REQUEST_CODE&&data!=null) {
			String list = data.getStringExtra("list");

			List<ChoseBean.DataBean.SystemTagBean> systemTagBeen = JSONArray.parseArray(list, ChoseBean.DataBean.SystemTagBean.class);

			ArrayList<MyInformationBean.DataBean.Inter> objects = new ArrayList<MyInformationBean.DataBean.Inter>();
			for (int i = 0; i < systemTagBeen.size(); i++) {
				MyInformationBean.DataBean.Inter inter = new MyInformationBean.DataBean.Inter();
				inter.setId(systemTagBeen.get(i).getTagId());
				inter.setName(systemTagBeen.get(i).getTagName());
				objects.add(inter);
			}
			this.interest=objects;
		}
		initChildViews();
	}

	private void initData() {
		// Null or empty profile values become an empty field.
		et_vip_info_modify_username.setText(TextUtils.isEmpty(data.getNickName())?"":data.getNickName());
		// Only a "0" sex value checks the woman button; any other value leaves the radio group as
		// the layout set it.
		if("0".equals(data.getSex())){
			rb_woman.setChecked(true);
		}
		et_vip_info_modify_realname.setText(TextUtils.isEmpty(data.getTrueName())?"":data.getTrueName());
		et_vip_info_modify_phone.setText(TextUtils.isEmpty(data.getUserTel())?"":data.getUserTel());
		et_vip_info_modify_school.setText(TextUtils.isEmpty(data.getSchool())?"":data.getSchool());
		et_vip_info_modify_nation.setText(TextUtils.isEmpty(data.getEthnic())?"":data.getEthnic());
		et_vip_info_modify_mail.setText(TextUtils.isEmpty(data.getEmail())?"":data.getEmail());
		et_vip_info_modify_adress.setText(TextUtils.isEmpty(data.getAddress())?"":data.getAddress());
		et_vip_info_modify_hobby.setText(TextUtils.isEmpty(data.getSpeciality())?"":data.getSpeciality());
		et_vip_info_modify_education.setText(TextUtils.isEmpty(data.getEducation())?"":data.getEducation());
		et_vip_info_modify_sign.setText(TextUtils.isEmpty(data.getSignature())?"":data.getSignature());
		// The avatar URL is the image host string resource followed by the stored head image path.
		ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) +data.getHeadImage(), iv_vip_info_modify_headimg, MyConfig.optionsRound);
		interest = data.getInterest();
		initChildViews();
	}


	/**
	 * Only opens the chooser; popIco is created in ico(), called from prepareData.
	 */
	@OnClick(R.id.iv_vip_info_modify_headimg) private void ico(View v){
		// 点击头像修改，弹出选择的界面
		popIco.showAsDropDown();
	}

	private ImgUtils imgUtils;
	protected void ico() {
		//头像设置
		Intent intentUtils = new Intent();
		intentUtils.putExtra("aspectX", 1);
		intentUtils.putExtra("aspectY", 1);
		intentUtils.putExtra("outputX", 300);
		intentUtils.putExtra("outputY", 300);
		imgUtils = new ImgUtils(getActivity());
		// Receives the local path of the chosen or captured picture, shows that file in the avatar
		// view at once and uploads it through the presenter, independently of the save button.
		imgUtils.setCameraCallBack(new CameraCallBack() {
			@Override
			public void onCameraCallBack(String str) {
				//回调 显示并上传头像
				Glide.with(getActivity()).load(new File(str)).into(iv_vip_info_modify_headimg);
				myInformationModifyUIP.upload(str);
			}
		});
		// 选择头像
		popIco = new PopIco(iv_vip_info_modify_headimg, getActivity());
		popIco.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera goes through UriUtils and the album through imgUtils; both answers
				// return via onActivityResult.
				switch (v.getId()) {
					case R.id.tv_pop_ico_camera:// 打开相机
						UriUtils.openCamera(getActivity());
						break;
					case R.id.tv_pop_ico_photo:// 打开相册
						imgUtils.openPhotoAlbum();
						break;
				}
			}
		});
	}



	@Override
	public void onLoadOver() {

	}
}
