/*
 * Shows a work-bench screen with an advert slider, the project's name, address and PM reading, a
 * button that dials the service phone, and four entries that open booking screens. onCreate binds
 * the views and builds the slider listener. initData then shows the loading view and sends two
 * Volley requests at once: one for adverts and one for the project info. Each callback records its
 * outcome in mLoadAdStatus or mLoadPMStatus, and whichever finishes second calls initViewPage,
 * which swaps the loading view for the content. A HomeRefreshEvent after a reconnect login
 * re-sends only the requests that have not loaded, and a successful booking result is posted as a
 * HomeRefreshEvent before this screen closes.
 */
package com.evritor.community.ework2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework.download.TablePMServiceElement;
import com.evritor.community.ework2.data.HousePMBean;
import com.evritor.community.ework2.download.HousePMInfoElement;
import com.evritor.community.ework2.shop.ShopActivity;
import com.evritor.community.ework2.site.SiteActivity;
import com.evritor.community.ework2.station.StationActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EWork2Activity extends BaseSwipBackAppCompatActivity{

    @BindView(R.id.slider_ework)
    SliderLayout sliderLayout;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.layout_ui_container)
    PercentRelativeLayout container;

    /**
     * The title-bar button with id btn_change_project. Clicking it dials mServiceTel, and
     * setService shows or hides it once loading ends.
     */
    @BindView(R.id.btn_change_project)
    Button btn_service;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_addr)
    TextView tv_addr;

    @BindView(R.id.id_pm)
    View v_pm;

    @BindView(R.id.tv_pm)
    TextView tv_pm;

    /**
     * Builds the project-info request; its parsed result fills mHousePMBean and mServiceTel.
     */
    private HousePMInfoElement mHousePMInfoElement;

    /**
     * Advert image URLs handed to the slider. It is cleared only when a non-empty advert list
     * arrives, so a failed or empty reload keeps the images already shown.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Built in initEvent before any request is sent, so it is set by the time initViewPage passes
     * it to the slider.
     */
    private BaseSliderView.OnSliderClickListener sliderClickListener;

    // 获取广告消息Entity
    private HomeAdElement mHomeAdElement;

    //    工作台服务电话 Element
    private TablePMServiceElement mTablePMServiceElement;

    //    室内指数
    private String mPMIndoor;
    //    室外指数
    private String mPmOutdoor;

    // 客服电话的值
    private String mServiceTel;

    private HousePMBean mHousePMBean;

    /**
     * Status of each request: 0 pending, 1 answered, 2 failed. Each callback shows the content
     * only when the other status is non-zero. Example: ads answer first (1) while PM is still 0,
     * so nothing is shown; PM then answers (1), sees ads non-zero and calls initViewPage once.
     */
    private int mLoadAdStatus=0;
    private int mLoadPMStatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ework2);
        // Must run before the init methods, because they touch the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
        // Registered here and unregistered in onDestroy, so events also arrive while the screen is
        // in the background.
        EventBus.getDefault().register(this);
    }

    private void initTitleBar(){
        tv_title.setText(R.string.ework2_title);
        btn_service.setText(R.string.service);
        // Enabled here; its visibility is decided later by setService.
        btn_service.setEnabled(true);
    }

    private void initData(){
        // 获取首页广告Element
        mHomeAdElement = new HomeAdElement();
        // 获取服务电话的Element
        mTablePMServiceElement = new TablePMServiceElement();
        // 获取PM值
        mHousePMInfoElement = new HousePMInfoElement();
        // The content stays hidden behind the loading view until initViewPage swaps them.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(container);
        mLoadStateView.loading();
        // Both requests go out without waiting for each other, so either may answer first.
        loadPropetyData();
        getPMService();
    }

    private void initView() {

    }

    // EventBus 收到消息 不区分线程
    public void onEvent(HomeRefreshEvent event) {
        // Only a login that succeeded after the network came back triggers a reload. Each request
        // whose status is not 1 is reset to 0 and sent again, and one that already loaded is left
        // alone. Example: ads failed (2) and info loaded (1), so only ads are reset and reloaded;
        // when they answer, the PM status of 1 lets initViewPage run again.
        if(event.isLoginSuccessByNetwokrReconnect()){
            if(mLoadAdStatus !=1){
                if(mLoadPMStatus != 1){
                    // Resetting both to 0 makes each callback wait for the other again, so the
                    // content is redrawn once, after both answer.
                    mLoadAdStatus=0;
                    mLoadPMStatus = 0;
                    loadPropetyData();
                    getPMService();
                }else{
                    mLoadAdStatus=0;
                    loadPropetyData();
                }
            }else{
                // When both already loaded, nothing is sent again.
                if(mLoadPMStatus != 1){
                    mLoadPMStatus = 0;
                    getPMService();
                }
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    /**
     * mServiceTel is set only by the info request's success callback; it is null before that and
     * "" when the parsed bean is null.
     */
    @OnClick(R.id.btn_change_project)
    public void service() {
        //拨打电话
        Utils.callUp(this, mServiceTel);
    }

    // 跳转到预约工位
    @OnClick(R.id.id_order_table)
    public void orderTable(){
        // Repeated fast taps are ignored, so only one StationActivity is started. The same guard
        // is used on the other booking entries, each started for its booking's result.
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this, StationActivity.class);
            // All four entries use request code 0. onActivityResult does not check the code and
            // relies on the result extras instead.
            startActivityForResult(intent, 0);
        }
    }
    // 会议室预约
    @OnClick(R.id.id_order_meeting_room)
    public void orderMeetingRoom(){
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this, MeetingRoomActivity.class);
            startActivityForResult(intent, 0);
        }

    }
    // 预约浴室
    @OnClick(R.id.id_order_shower_room)
    public void orderShowerRoom(){
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this, SiteActivity.class);
            startActivityForResult(intent, 0);
        }

    }
    // 预约体验
    @OnClick(R.id.id_order_visit)
    public void orderVisit(){
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this, ShopActivity.class);
            startActivityForResult(intent, 0);
        }

    }
    // 广告轮播图点击事件
    private void initEvent() {
        // Each slide carries a Bundle with its index (0 if absent) and a paths string. The viewer
        // opens at that index under its own extra keys.
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(EWork2Activity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further event is delivered to this screen as
        // it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理预约成功返回的结果
        if (data != null && Activity.RESULT_OK == resultCode && data.hasExtra("result_book_success_message")) {
            String orderId = data.getStringExtra("key_id_subscribe_detail");
            String messageBookSuccess = data.getStringExtra("result_book_success_message");
            // The same type string is used whichever booking screen returned the result.
            HomeRefreshEvent event = new HomeRefreshEvent(orderId, "type_book_bath_room_success");
            event.setMessageBookSuccess(messageBookSuccess);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * Runs when the later of the two requests finishes, and again after each reload. Every run
     * re-initialises the slider with the current imagePaths and re-applies the phone button and PM
     * views from the latest values.
     */
    private void initViewPage(ArrayList<String> paths) {
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(container);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        SliderLayoutUtils.initTableSliderLayout(sliderLayout, paths, this, sliderClickListener);
        setService();
        setPM();
    }

    private void loadPropetyData() {
        // The project id from CacheUtils is sent with a fixed position code.
        mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP006");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mHomeAdElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Set to 1 before parsing, so a parse error still counts as loaded
                                // and a reconnect will not retry the adverts.
                                mLoadAdStatus=1;
                                try {
                                    RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(response);
                                    // An empty list leaves imagePaths as it was.
                                    if (!retHomeAd.getList().isEmpty()) {
                                        if (!imagePaths.isEmpty()) {
                                            imagePaths.clear();
                                        }
                                        // Example: 3 adverts give imagePaths exactly those 3 image
                                        // URLs, in list order.
                                        int size = retHomeAd.getList().size();
                                        for (int i = 0; i < size; i++) {
                                            String imgPath = retHomeAd.getList().get(i).getAdvertisingImg();
                                            imagePaths.add(imgPath);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If PM is still 0, nothing is shown here; the PM callback will
                                // call initViewPage when it finishes.
                                if(mLoadPMStatus !=0){
                                    initViewPage(imagePaths);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure imagePaths keeps its previous contents, which are empty on
                        // the first load, and the slider is built from that.
                        mLoadAdStatus=2;
                        if(mLoadPMStatus !=0){
                            initViewPage(imagePaths);
                        }
                    }
                })
        );
    }
    // 获取服务的电话
    private void getPMService() {
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mHousePMInfoElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The parse may yield null; mServiceTel then becomes "" and
                                // setService hides the button.
                                mHousePMBean = mHousePMInfoElement.parseResponseData(response);
                                mServiceTel = mHousePMBean!=null ? mHousePMBean .getTel() :"";
                                // The phone and bean are stored before the status changes, so
                                // initViewPage below reads the new values.
                                mLoadPMStatus = 1;
                                if(mLoadAdStatus !=0){
                                    initViewPage(imagePaths);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure mHousePMBean and mServiceTel keep their earlier values, which
                        // are null on the first load.
                        mLoadPMStatus = 2;
                        if(mLoadAdStatus !=0){
                            initViewPage(imagePaths);
                        }
                    }
                })
        );
    }

    private void setService(){
        // Hides the button for a null or empty number, so callUp is only reachable with a
        // non-empty one.
        if(mServiceTel!=null && !mServiceTel.equals("")){
            ViewUtil.visiable(btn_service);
        }else {
            ViewUtil.gone(btn_service);
        }
    }

    private void setPM(){
        // The PM block is shown only for a non-null, non-empty value.
        if(mHousePMBean!=null && mHousePMBean.getPmvalue()!=null && !mHousePMBean.getPmvalue().equals("") ){
            ViewUtil.visiable(v_pm);
            tv_pm.setText(mHousePMBean.getPmvalue());
        }else{
            ViewUtil.gone(v_pm);
        }
        // With no bean, the name and address views keep whatever text they already had.
        if(mHousePMBean!=null){
            tv_name.setText(mHousePMBean.getProjectName());
            tv_addr.setText(mHousePMBean.getAddress());
        }
    }

}
