/*
 * Payment-complete screen. It reads the order number from the launching Intent and asks
 * MyMaterialUIP whether that order has material that needs postal details. It also shows
 * recommended items loaded through HomeUIP. prepareData creates both presenters, the adapter and
 * the TongZhiComments popup, and onResume reloads recommendations each time the screen comes back
 * to the foreground. The presenters call back setHomeRecomments and getMaterial, while the
 * remaining HomeUIface callbacks are empty. The popup's OK button opens MyLogisticsNewsUI for the
 * same order, and two buttons leave for the home tab or the order list.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.HomeAdapter;
import com.elsanix.myframe.beans.AppBean;
import com.elsanix.myframe.beans.MessageBean;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.beans.homebean.HomeBannerBean;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.beans.homebean.HomeRecommendBean;
import com.elsanix.myframe.beans.mycieclebean.SquareBean;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.pop.TongZhiComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.homeuip.HomeUIP;
import com.elsanix.myframe.ui.home.homeuip.MyMaterialUIP;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.MyOrderUI2;

import java.util.List;

@ContentView(R.layout.paycomplete)
public class PayCompleteUI extends BaseUI implements HomeUIP.HomeUIface,MyMaterialUIP.OnPayComleteUiInface {
    @ViewInject(R.id.lv_home)
    private MyListView lv_home;
    @ViewInject(R.id.tv_return_home)
    private TextView tv_return_home;
    @ViewInject(R.id.tv_look_orders)
    private TextView tv_look_orders;
    /**
     * Loads recommendations; created in prepareData and used again on every onResume.
     */
    private HomeUIP homeUIP;
    private HomeAdapter homeAdapter;
    /**
     * Last non-null recommendation list, indexed by position in the item click handler.
     */
    private List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> recommendListBeanList;

    @Override
    protected void back() {
        finish();
    }


    /**
     * Copied from Intent extras in setControlBasis; only underorder is used later, for the
     * material check and the logistics page.
     */
    private String underorder ,totalPrice,proTitle;
    @ViewInject(R.id.back)
    private RelativeLayout back;


    /**
     * Popup anchored to tv_look_orders that asks the user to complete mailing information, created
     * in prepareData.
     */
    private TongZhiComments comments;
    @Override
    protected void setControlBasis() {
        setTitle("支付完成");
        backGone();
        Intent intent = getIntent();
        underorder = intent.getStringExtra("underorder");
        totalPrice = intent.getStringExtra("totalPrice");
        proTitle = intent.getStringExtra("proTitle");

        setZhuangTaiLan();



    }
    @Override
    protected void prepareData() {
        homeUIP =  new HomeUIP(this,getActivity());
        materialUIP = new MyMaterialUIP(this, getActivity());
        // The answer comes back through getMaterial, which may show the popup for this order.
        materialUIP.getMaterial(underorder);
        homeAdapter = new HomeAdapter();
        lv_home.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item type picks the target. "0" opens ContentDetailUI with the item ID as
                // newsId, "1" opens TravelDetialsUI with it as getProID, and any other type does
                // nothing.
                if ("0".equals(recommendListBeanList.get(position).getType())) {
                    Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                    intent.putExtra("newsId", recommendListBeanList.get(position).getID());
                    startActivity(intent);
                } else if ("1".equals(recommendListBeanList.get(position).getType())) {
                    Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                    intent.putExtra("getProID", recommendListBeanList.get(position).getID());
                    startActivity(intent);
                }
            }
        });
        comments = new TongZhiComments(tv_look_orders, getActivity(), R.layout.mytrip_start_pop);
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tv_ok and tv_canel are handled, and both dismiss the popup first. OK then
                // opens the logistics page with this screen's underorder.
                switch (v.getId()) {
                    case R.id.tv_ok:
                        comments.dismiss();
                        Intent localIntent = new Intent(PayCompleteUI.this, MyLogisticsNewsUI.class);
                        localIntent.putExtra("underorder", underorder);
                        startActivity(localIntent);
                        break;
                    case R.id.tv_canel:
                        comments.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // homeUIP must already exist here, so prepareData has to have run before the first resume.
        // Because this runs on every resume, the list reloads whenever the user returns.
        homeUIP.getHomeRecommend();
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.tv_return_home)
    private void getReturn(View v){
        Intent intent = new Intent(getActivity(),TabUI.class);
        //开启首页
        startActivity(intent);
        // Selects EnumTAB.TAB1 through TabUI's static accessor right after starting TabUI, then
        // finish removes this screen from the back stack.
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
        //销毁当前页面
        finish();
    }

    @OnClick(R.id.tv_look_orders)
    private void getReLookOrders(View v){
        Intent intent = new Intent(this,MyOrderUI2.class);
        // Passes a "name" extra and a "page" extra of 2 to MyOrderUI2, and this screen finishes so
        // back does not return here.
        intent.putExtra("name","已支付");
        intent.putExtra("page",2);
        startActivity(intent);
        finish();
    }

    @Override
    public void setViewPagerImage(List<HomeBannerBean> list) {

    }

    @Override
    public void setHomeRecomments(List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> list) {
        // A null list is ignored, so the previous list and adapter contents stay.
        if (list != null) {
            recommendListBeanList =list;
            homeAdapter.setList(recommendListBeanList);

        }
    }
    @Override
    public void setMessages(MessageBean messageBean) {

    }

    @Override
    public void setPagerTotal(int pagerTotal) {

    }

    @Override
    public void getDatas() {

    }

    @Override
    public void shouldUpload(AppBean result) {

    }

    @Override
    public void setHomeHotRecomments(SquareBean.DataBean.NewsInfoBean bean, String pageCount) {
    }

    @Override
    public void setProductTabTag(HomeProductTabTagBean.DataBean data) {

    }
    /**
     * Created in prepareData alongside homeUIP, with this screen as its OnPayComleteUiInface
     * listener.
     */
    private MyMaterialUIP materialUIP;
    @Override
    public void getMaterial(MyMaterialBean bean) {
        // The popup shows only when getData() is non-null, its toString is non-empty and
        // isHasMaterial() is true. Short-circuit && checks for null before the other two calls.
        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString()) && bean.getData().isHasMaterial()) {
            comments.setContext("请完善邮寄信息");
            comments.showAtLocation();
        }
    }
}
