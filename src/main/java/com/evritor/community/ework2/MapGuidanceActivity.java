/*
 * Shows a map centred on a location passed in the Intent, with a marker, a shortened address as
 * the title and a button that hands navigation to an installed Baidu or Gaode map app. onCreate
 * reads latitude, longitude and address from the extras and draws the map. initEvent then checks
 * for each map app and builds the chooser. The button uses those results: both apps open the
 * chooser, one app is launched directly, and none shows a toast. The MapView is paused, resumed
 * and destroyed along with the activity.
 */
package com.evritor.community.ework2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.GPSUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

/**
 * @desc 地图导航页
 */
public class MapGuidanceActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.mapview)
    MapView mMapview;
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;

    /**
     * Defaults to 0 when the extra is absent. The value is sent unchanged to Baidu and converted
     * before being sent to Gaode.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddr;
    /**
     * Set in initEvent and read in onClick; until then both are false.
     */
    private boolean baiduAvilible;
    private boolean gaodeAvilible;
    // 开启导航提示选择
    private ActionSheet mActionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfate_flat_map_guide);
        ButterKnife.bind(this);
        intData(getIntent());
        initView();
        initEvent();
    }

    private void intData(Intent intent) {
        // 纬度
        mLatitude = intent.getDoubleExtra("key_house_latitude", 0);
        // 经度
        mLongitude = intent.getDoubleExtra("key_house_longitude", 0);
        // 地址
        mAddr = intent.getStringExtra("key_house_addr");
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        ViewUtil.visiable(mTvSaveActionBarTop);
        mTvSaveActionBarTop.setText("导航");
        String title = mAddr;
        // Titles over 10 characters are cut: a 14-character address shows its first 10 followed by
        // "..".
        if(title.length()>10){
            mTvTitleActionBarTop.setText(title.substring(0,10)+"..");
        }else{
            mTvTitleActionBarTop.setText(title);
        }

        // 得到地图
        BaiduMap mBaiduMap = mMapview.getMap();
        // 地图类型
        mBaiduMap.setMapType(1);
        // 地图状态改变相关接口
        MapStatus.Builder builder = new MapStatus.Builder();
        // The same point is used as the camera target and as the marker position.
        LatLng point = new LatLng(mLatitude, mLongitude);
        // The camera is moved to the point at zoom level 18.
        builder.target(point).zoom(18.0f);
        // zoom 缩放级别，值越大，地图信息越详细。
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    // 地图随页面暂停、恢复和销毁
    @Override
    protected void onResume() {
        super.onResume();
        mMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapview.onDestroy();
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_save_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            // 跳转到第三方地图
            case R.id.tv_save_action_bar_top:
                // The chooser opens only when both apps are present; with one app, its navigation
                // starts without a prompt.
                if(baiduAvilible && gaodeAvilible){
                    mActionSheet.show();
                }else if(baiduAvilible){
                    startBaiduGuide();
                }else if(gaodeAvilible){
                    startGaodeGuide();
                }else{
                    ToastUtil.shwoBottomToast(this,getString(R.string.toast_not_find_map_app));
                }
                break;
        }
    }

    private void initEvent() {
        //开启导航菜单
        mActionSheet = new ActionSheet(this);
        // The sheet is shown only when both items were added, in this order, so index 0 is always
        // Baidu and 1 is always Gaode.
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx) {
                if (idx == 0) {
                    startBaiduGuide();
                } else if (idx == 1) {
                    startGaodeGuide();
                }
            }
        });
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择导航");
        // Clearing first ensures the sheet lists only the apps found below.
        mActionSheet.clearItem();
        //判断是否存在百度地图
        baiduAvilible = Utils.isAvilible(this, "com.baidu.BaiduMap");
        if (baiduAvilible) {
            mActionSheet.addItem("百度地图");
        }
        //判断是否存在高德地图
        gaodeAvilible = Utils.isAvilible(this, "com.autonavi.minimap");
        if (gaodeAvilible) {
            mActionSheet.addItem("高德地图");
        }
    }

    /**
     * 开始高德导航
     */
    private void startGaodeGuide() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 请求高德地图使用的地图类型是高德坐标系，需要把百度坐标系转换
        double[] poiont = GPSUtil.bd09_To_Gcj02(mLatitude, mLongitude);
        StringBuilder stringBuilder = new StringBuilder("androidamap://navi");
        stringBuilder.append("?");
        // mAddr is URL encoded, so a "&", "#" or "?" in it stays part of the name.
        stringBuilder.append("sourceApplication").append("=").append(getString(R.string.app_name)).append("&")
                .append("poiname").append("=").append(Uri.encode(mAddr)).append("&")
                .append("lat").append("=").append(poiont[0]).append("&")
                .append("lon").append("=").append(poiont[1]).append("&")
                .append("dev=0").append("&")
                .append("style=2");

        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 开始百度导航
     */
    private void startBaiduGuide() {
        Intent intent = new Intent();
        StringBuilder stringBuilder = new StringBuilder("baidumap://map/navi");
        stringBuilder.append("?").append("location").append("=").append(mLatitude).append(",").append(mLongitude);
        intent.setData(Uri.parse(stringBuilder.toString()));
        startActivity(intent);
    }

}
