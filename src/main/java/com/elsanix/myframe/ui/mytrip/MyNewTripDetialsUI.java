/*
 * Trip detail screen that shows a header with image, title, date range and trip name above a
 * tabbed pager of trip fragments. setControlBasis reads the trip fields from the launching Intent,
 * and prepareData relies on those fields: it asks MyLiveUIP for live content by routeId, fills the
 * header and builds the tabs. MyLiveUIP answers through getContent, which stores the stream,
 * image, page and share URLs that the live button later forwards to MyLiveUI. isSpringProduct
 * picks between a six-tab and a two-tab layout.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.beans.LiveUIBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mylivebroadcast.MyLiveUI;
import com.elsanix.myframe.ui.mylivebroadcast.MyLiveUIP;
import com.elsanix.myframe.ui.mytrip.fragments.NewTripDetailsCircleFrag;
import com.elsanix.myframe.ui.mytrip.fragments.NewTripDetailsLineFrag;
import com.elsanix.myframe.ui.mytrip.fragments.NewTripDetailsMycampersFrag;
import com.elsanix.myframe.ui.mytrip.fragments.NewTripDetailsTripFrag;
import com.elsanix.myframe.ui.mytrip.fragments.NewTripDetialsFrag;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.TimeUtil;
import com.elsanix.myframe.views.SlideViewPager;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_mynewtripdetials)
public class MyNewTripDetialsUI extends BaseUI implements MyLiveUIP.MyLiveUIPFace{

	@ViewInject(R.id.pst_mycircle_square_tab)
	private PagerSlidingTabStrip pst_mycircle_square_tab;
	@ViewInject(R.id.vp_mycircle_square_viewpager)
	private SlideViewPager vp_mycircle_square_viewpager;
	@ViewInject(R.id.mynewtripdetials_rl_img)
	private ImageView mynewtripdetials_rl_img;
	@ViewInject(R.id.mynewtripdetials_rl_button_live)
	private TextView mynewtripdetials_rl_button_live;
	@ViewInject(R.id.mynewtripdetials_rl_button_video)
	private TextView mynewtripdetials_rl_button_video;
	@ViewInject(R.id.mynewtripdetials_rl_name_tv)
	private TextView mynewtripdetials_rl_name_tv;
	@ViewInject(R.id.mynewtripdetials_rl_time_tv)
	private TextView mynewtripdetials_rl_time_tv;
	@ViewInject(R.id.mynewtripdetials_rl_content_tv)
	private TextView mynewtripdetials_rl_content_tv;
	/**
	 * The six titles pair by position with the six fragments added in the isSpringProduct == 0
	 * branch of initFragments, and the two titles in tabNewNames pair with the other branch, so
	 * both arrays must change together with that list.
	 */
	private final String[] tabNames = { "行前", "行程", "闯关", "营圈", "营员","记录"};
	private final String[] tabNewNames = { "营圈", "营员"};
	/**
	 * Pages given to the pager adapter; it is only appended to, so initFragments must run once per
	 * screen.
	 */
	private List<Fragment> listData = new ArrayList<Fragment>();
	private String title;
	private String time;
	private String imgUrl;
	private String routeId;
	private String travelName;
	private String img;
	private String travelId;
	private String state;
	private String h5Url;
	private String videoUrl;
	private String shareUrl;
	private String questionnaireUrl;
	private MyFragmentPagerAdapter viewPagerAdapter;
	private String detailUrl;
	private MyLiveUIP myLiveUIP;
	/**
	 * Defaults to 0 when the extra is absent, which selects the full six-tab layout.
	 */
	private int isSpringProduct;
	private List<String> urlList;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("行程详情");
		setZhuangTaiLan();
	    Intent intent = getIntent();
	    title = intent.getStringExtra("title");
	    time = intent.getStringExtra("time");
	    travelName = intent.getStringExtra("travelName");
	    img = intent.getStringExtra("img");
	    routeId = intent.getStringExtra("routeId");
	    travelId = intent.getStringExtra("travelId");
	    state = intent.getStringExtra("state");
	    questionnaireUrl = intent.getStringExtra("questionnaireUrl");
	    isSpringProduct = intent.getIntExtra("isSpringProduct", 0);
	    if (urlList == null) {
			urlList = new ArrayList<String>();
		}
	    setTitleImg(R.drawable.research_trip);
		RelativeLayout titleImgRelativeLayout = getImgRelativeLayout();
        // Tapping the title image opens ItineraryDetailsUI with the questionnaire URL taken from
        // the Intent, or null if that extra was not supplied.
        titleImgRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), ItineraryDetailsUI.class);
				intent.putExtra("title", "评价");
				intent.putExtra("url", questionnaireUrl);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onLoadOver() {
	}
	@Override
	protected void prepareData() {
		// Passes this screen as the callback, so the live URLs are set only once getContent has
		// run; until then toLive shows its message.
		myLiveUIP = new MyLiveUIP(this, this);
		myLiveUIP.getContent(routeId);
		if (!TextUtils.isEmpty(img)) {
			ImageLoaderUtils.loadImageServie(img, mynewtripdetials_rl_img);
		}
		if (!TextUtils.isEmpty(title)) {
			mynewtripdetials_rl_content_tv.setText(title);
		}else {
			mynewtripdetials_rl_content_tv.setText("");
		}
		if (!TextUtils.isEmpty(time)) {
			// The time extra comes either as Chinese date text marked with year, month and day
			// characters, possibly several joined by "-" for a range, or as a number of
			// milliseconds.
			boolean isTime = time.contains("年")||time.contains("月")||time.contains("日");
			if (isTime) {
				try {
					// For example, the two parts of "Y年M月D日-Y年M月D日" are each parsed with the
					// Chinese pattern and rewritten as yyyy-MM-dd, and a "-" is added after every
					// part except the last, so the range keeps its single separator.
					String[] splitTime = time.split("-");
					StringBuffer sb = new StringBuffer();
					if (splitTime.length >= 1) {
						for (int i = 0; i <= splitTime.length - 1; i++) {
							Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(splitTime[i]);
							if (i == splitTime.length - 1) {
								sb.append(new SimpleDateFormat("yyyy-MM-dd").format(date));
							}else {
								sb.append(new SimpleDateFormat("yyyy-MM-dd").format(date)+"-");
							}
						}
						mynewtripdetials_rl_time_tv.setText(sb.toString());
					}else{
						mynewtripdetials_rl_time_tv.setText("暂无");
					}
				} catch (Exception e) {
					mynewtripdetials_rl_time_tv.setText("暂无");
				}
			}else {
				try {
					// Any other text is read as milliseconds; non-numeric text throws
					// NumberFormatException and shows the placeholder, while an empty time leaves
					// this view untouched.
					mynewtripdetials_rl_time_tv.setText(TimeUtil.getDateTimeFromMilliseconds(Long.valueOf(time)));
				} catch (NumberFormatException e) {
					mynewtripdetials_rl_time_tv.setText("暂无");
				}
			}
	      
		}
		if (!TextUtils.isEmpty(travelName)) {
			mynewtripdetials_rl_name_tv.setText(travelName);
		}else {
			mynewtripdetials_rl_name_tv.setText("");
		}
		initFragments();
	}

	 @OnClick(R.id.mynewtripdetials_rl_button_live)
	    public void toLive(View view) {
		 Intent intent = new Intent(this,MyLiveUI.class);
		 // Opens the live player only after getContent has stored a non-empty videoUrl; otherwise
		 // it shows a short message.
		 if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
			 intent.putExtra("title", title);
			 intent.putExtra("videoUrl", videoUrl);
			 intent.putExtra("imgUrl", imgUrl);
			 intent.putExtra("h5Url", h5Url);
			 intent.putExtra("shareUrl", shareUrl);
			 startActivity(intent);
		}else {
			makeText("暂无直播");
		}
	 }
	 @OnClick(R.id.mynewtripdetials_rl_button_video)
	    public void toVideo(View view) {
		 // Always opens the video list, passing only routeId.
		 Intent intent = new Intent(this,MyVideoPlayUI.class);
		 intent.putExtra("routeId", routeId);
		 startActivity(intent);
	    }
	/**
	 * 获取所有fragment并添加到ViewPager中
	 */
	private void initFragments() {
		// Every fragment receives routeId, under the key "travelId" for the line and trip pages
		// and "categoryId" for the circle and camper pages, and listData must be filled in the
		// same order as tabNames.
		if (isSpringProduct == 0) {
			Bundle bunde0 = new Bundle();
			Fragment frag0 = new NewTripDetailsLineFrag();
			bunde0.putString("travelId", routeId);
			frag0.setArguments(bunde0);
			listData.add(frag0);
			
			Bundle bunde3 = new Bundle();
			Fragment frag3 = new NewTripDetailsTripFrag();
			bunde3.putString("travelId", routeId);
			frag3.setArguments(bunde3);
			listData.add(frag3);
			Bundle bunde1 = new Bundle();
			Fragment frag1 = new NewTripDetialsFrag();
			// Builds the page address from the service host string, a page path, the c value and
			// productId; the finished string goes into bunde1 before detailUrl is reassigned for
			// the record page.
			detailUrl = application.getResources().getString(
					R.string.service_host_address)
					.concat(application.getString(R.string.myNewTripDetials_CG)).concat("?c="+ application.getC())
					.concat("&productId=" + routeId);
			bunde1.putString("myNewDetails", detailUrl);
			frag1.setArguments(bunde1);
			listData.add(frag1);
			Bundle bunde6 = new Bundle();
			Fragment frag6 = new NewTripDetailsCircleFrag();
			bunde6.putString("categoryId", routeId);
			frag6.setArguments(bunde6);
			listData.add(frag6);
			Bundle bunde7 = new Bundle();
			Fragment frag7 = new NewTripDetailsMycampersFrag();
			bunde7.putString("categoryId", routeId);
			frag7.setArguments(bunde7);
			listData.add(frag7);
			Bundle bunde2 = new Bundle();
			Fragment frag2 = new NewTripDetialsFrag();
			// Same construction with a different path, but the route is sent as proId rather than
			// productId.
			detailUrl = application.getResources().getString(
					R.string.service_host_address)
					.concat(application.getString(R.string.myNewTripDetials_jilu)).concat("?c="+ application.getC())
					.concat("&proId=" + routeId);
			bunde2.putString("myNewDetails", detailUrl);
			frag2.setArguments(bunde2);
			listData.add(frag2);
			// The adapter is created only after all pages are added, because it receives listData
			// and the matching titles.
			viewPagerAdapter = new MyFragmentPagerAdapter(
					this.getSupportFragmentManager(), listData, tabNames);
		}else {
			// Spring products show only the circle and camper pages.
			Bundle bunde6 = new Bundle();
			Fragment frag6 = new NewTripDetailsCircleFrag();
			bunde6.putString("categoryId", routeId);
			frag6.setArguments(bunde6);
			listData.add(frag6);
			Bundle bunde7 = new Bundle();
			Fragment frag7 = new NewTripDetailsMycampersFrag();
			bunde7.putString("categoryId", routeId);
			frag7.setArguments(bunde7);
			listData.add(frag7);
			viewPagerAdapter = new MyFragmentPagerAdapter(
					this.getSupportFragmentManager(), listData, tabNewNames);
		}
		
		// The tab strip must be bound after the pager has its adapter so that it can read the page
		// titles; the first page is then selected.
		vp_mycircle_square_viewpager.setAdapter(viewPagerAdapter);
		pst_mycircle_square_tab.setViewPager(vp_mycircle_square_viewpager);
		new PublicMethodsUtils().setTabsValue(pst_mycircle_square_tab, this);
		vp_mycircle_square_viewpager.setCurrentItem(0);
	}
	@Override
	public void getContent(LiveUIBean content) {
		if (content.getData().getH5Url() != null || !TextUtils.isEmpty(content.getData().getH5Url())) {
			h5Url = content.getData().getH5Url();
		}
		if (content.getData().getImgUrl() != null || !TextUtils.isEmpty(content.getData().getImgUrl())) {
			imgUrl = content.getData().getImgUrl();
		}
		if (content.getData().getVideoUrl() != null || !TextUtils.isEmpty(content.getData().getVideoUrl())) {
			videoUrl = content.getData().getVideoUrl();
		}
		if (content.getData().getShareUrl() != null || !TextUtils.isEmpty(content.getData().getShareUrl())) {
			shareUrl = content.getData().getShareUrl();
		}
	}
}
