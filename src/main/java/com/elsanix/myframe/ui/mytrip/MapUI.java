/*
 * Shows the own position and camper positions on a Baidu map. setControlBasis takes the
 * application's shared LocationClient and registers MyLocationListenner; getLocation configures
 * the map and requests one fix, whose result updates the own-location dot and may recenter the map
 * depending on isClickLoc and isFirstLoc. A camper comes either from coordinates stored in shared
 * preferences or, when those are missing and isFirstLoc is set, from the presenter's list
 * delivered to getCamperPositionList. Each camper becomes a marker drawn from an inflated view,
 * and the map centers on it. onDestroy unregisters the listener and nulls the MapView, which the
 * listener checks.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.CampersBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.views.AppProgressDialog;

import java.util.List;

/**
 * 营员位置
 */
@ContentView(R.layout.mytrip_map_ui)
public class MapUI extends BaseUI implements MapUIP.MapUIface{

    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    private MapUIP mapUIP;
    private String userId;//用户id
    /**
     * Camper coordinates as strings; setControlBasis reads them from shared preferences,
     * onNewIntent from intent extras.
     */
    private String getLatitude;//营员纬度
    private String getLongitude;//营员经度

    private String name;//名字

    @ViewInject(R.id.mtrip_map)
    private MapView mtrip_map;
    @ViewInject(R.id.mycircle_circledetail_write)
    private TextView mycircle_circledetail_write;

    private BaiduMap mBaiduMap;

    private MyLocationConfiguration.LocationMode mCurrentMode;

    private LocationClient mLocClient;


    private BitmapDescriptor mCurrentMarker;
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Latest own position, written by the location listener on every fix.
     */
    private double mLatitude;//用户位置纬度
    private double mLongitude;//用户位置经度

    /**
     * Any non-empty "isFirstLoc" extra enables fetching camper positions from the presenter when
     * no coordinates are stored, and makes every location fix snap the map to the own position.
     */
    String isFirstLoc = "";
    /**
     * When true, each location fix animates the map to the own position; prepareData clears it
     * when camper coordinates are known, and the locate button sets it again.
     */
    boolean isClickLoc = true;

    AppProgressDialog progressDialogMap;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Shown while a location request is pending and dismissed by the listener on the next fix.
        progressDialogMap = new AppProgressDialog();
        progressDialogMap.setText("定位中...");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the camper data from its extras and reconfigures the map with a
        // fresh location request, but places no marker.
        userId = intent.getStringExtra("userId");
        getLatitude = intent.getStringExtra("getLatitude");
        getLongitude = intent.getStringExtra("getLongitude");
        name = intent.getStringExtra("name");
        getLocation();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("营员位置");
        mapUIP = new MapUIP(this, getActivity());
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        getLatitude = MUtils.getMUtils().getShared("Latitude");
        getLongitude = MUtils.getMUtils().getShared("Longitude");
        name = intent.getStringExtra("name");

        isFirstLoc = intent.getStringExtra("isFirstLoc");

        // The LocationClient is shared through the application, so this screen's listener is
        // registered here and must be unregistered in onDestroy.
        mLocClient = application.mLocationClient;
        mLocClient.registerLocationListener(myListener);
    }

    @Override
    protected void prepareData() {
        mycircle_circledetail_write.setText("定位");
        getLocation();    //初始化地图

        // With both camper coordinates present, isClickLoc is cleared so later fixes skip the
        // animated move and the camper marker stays centered; otherwise positions come from the
        // presenter only when isFirstLoc is set.
        if (! (TextUtils.isEmpty(getLatitude) || TextUtils.isEmpty(getLongitude))){
            isClickLoc = false;
        }else {
            if (!TextUtils.isEmpty(isFirstLoc)){
                mapUIP.getNewlyCampers();   //获取营员位置

            }else {
                makeText("没有得到营员的经纬度");
            }

        }
        if(! isClickLoc) {
            setStudentLoc();
        }

    }

    /**
     * Configures the map each time it runs and triggers a single location request whose result
     * arrives in MyLocationListenner.
     */
    private void getLocation() {
        mBaiduMap = mtrip_map.getMap();
        mBaiduMap.showMapPoi(true); // 显示地图标注
        /**
         * 不显示地图缩放控件（按钮控制栏）
         * 获得地图控制缩放控件的子控件
         */
        View child = mtrip_map.getChildAt(1);
        // The child at index 1 is hidden only if it is an ImageView or ZoomControls; any other
        // view there is left alone.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mtrip_map.showScaleControl(false);



        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mtrip_map.showZoomControls(false);//关闭系统默认缩放按钮
        mBaiduMap.setMyLocationEnabled(true);

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // The fudaoyuan_map drawable replaces the default own-location marker, and the
        // configuration below turns direction display on.
        mCurrentMarker =  BitmapDescriptorFactory.fromResource(R.drawable.fudaoyuan_map);

        //改变显示状态
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));

        mLocClient.requestLocation();

        progressDialogMap.show(getActivity());
    }

    private void setStudentLoc() {
        // Reached only when both strings are non-empty; a marker labelled with name is added and
        // the map jumps there at zoom 18.
        getMarkersYingYuan(Double.parseDouble(getLatitude), Double.parseDouble(getLongitude),name);
        getCampersPosi(Double.parseDouble(getLatitude), Double.parseDouble(getLongitude));
    }

    @Override
    public void getCamperPositionList(List<CampersBean> campersBeanList) {
        // Presenter callback with camper positions, each turned into a marker.
        getMarkerList(campersBeanList);
    }

    @Override
    public void onLoadOver() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        // mtrip_map is nulled after destroy so a late location callback returns early instead of
        // touching a destroyed view.
        mBaiduMap.setMyLocationEnabled(false);
        mtrip_map.onDestroy();
        mtrip_map = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mtrip_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mtrip_map.onPause();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The dialog is dismissed before the null checks, so it closes even when the fix is
            // discarded.
            progressDialogMap.dismissDialog();
            // map view 销毁后不在处理新接收的位置
            Log.e("MyLocationListenner", "MyLocationListenner：MapUI"+(location == null ? null : location.getLatitude()));
            if (location == null || mtrip_map == null) {
                return;
            }
            // Accuracy radius and position come from the fix, while direction is fixed at 360.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(360).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            //设置当前位置为地图的中心点
            if (isClickLoc) {
                // The animated move to zoom 18 runs only while isClickLoc is set, so with stored
                // camper coordinates the camper stays in view until the locate button is pressed.
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }

            mLatitude =location.getLatitude();
            mLongitude = location.getLongitude();

            // Any non-empty isFirstLoc also snaps the map to the own position without animation on
            // every fix, even when isClickLoc is false.
            if(! TextUtils.isEmpty(isFirstLoc)) {
                setLatLng(mLatitude, mLongitude);
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    @OnClick(R.id.mycircle_circledetail_write)
    private void getCircleDetials(View view) {
        // Manual locate re-enables recentering, then requests one fix and shows the dialog until
        // it arrives.
        isClickLoc = true;
        mLocClient.requestLocation();
        progressDialogMap.show(getActivity());
    }


    //更改地图中心点
    private void setLatLng(double latitude, double longitude) {
        // Uses a fresh getMap() result rather than mBaiduMap, with the same immediate zoom-18 move
        // as getCampersPosi.
        BaiduMap mBaidumap = mtrip_map.getMap();
        LatLng cenpt = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);// 改变地图状态
        mBaidumap.setMapStatus(mMapStatusUpdate);
    }

    //添加overlay到地图上
    private void getMarkerList(List<CampersBean> campersBeanList) {
        // Entries missing either coordinate are skipped; each valid entry adds a marker and
        // recenters, so the map ends on the last valid camper. Example: three campers with the
        // second missing a longitude gives markers for the first and third, centered on the third.
        if (campersBeanList != null) {
            for (int i = 0; i < campersBeanList.size(); i++) {
                if (!(TextUtils.isEmpty(campersBeanList.get(i).getLatitude())||TextUtils.isEmpty(campersBeanList.get(i).getLongitude()))){
                    getMarkersYingYuan(Double.valueOf(campersBeanList.get(i).getLatitude()),Double.valueOf(campersBeanList.get(i).getLongitude()),campersBeanList.get(i).getName());
                    getCampersPosi(Double.valueOf(campersBeanList.get(i).getLatitude()),Double.valueOf(campersBeanList.get(i).getLongitude()));
                }

            }
        }
    }


    //地图上添加标点
    private void getMarkersYingYuan(double latitude, double longitude,String userName) {
        // The point layout is inflated with no parent and its text set to the name, then rendered
        // to a bitmap for the marker icon; the marker title carries the same name.
        View viewMarket = View.inflate(getActivity(), R.layout.point,null);
        TextView tv_num_price = (TextView) viewMarket.findViewById(R.id.tv_num_price);
        tv_num_price.setText(userName);
        LatLng pt = new LatLng(latitude, longitude);
        Bitmap bp = getViewBitmap(viewMarket);
        MarkerOptions options = new MarkerOptions().title(userName).position(pt).icon(BitmapDescriptorFactory.fromBitmap(bp));
        mBaiduMap.addOverlay(options);
    }


    //将地图中心移到该位置
    private void getCampersPosi(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude,longitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);// 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    //将View绘制为Bitmap
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs let the detached view take its natural size, and laying it out at that
        // size is needed before the drawing cache holds anything to copy into the marker bitmap.
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }



}
