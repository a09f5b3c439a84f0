/*
 * Each event carries one type string and the payload its constructor filled: a data string, a list
 * of function modules, or a spec position with a buy number. Fields the constructor did not set
 * stay null or zero. Receivers test the type with the is... predicates, each of which compares
 * against one private constant, then read the payload that type uses. The constants are private,
 * so code elsewhere must pass the literal type string when it builds an event.
 */
package com.evritor.community.home;

import com.evritor.community.data.RetFunctionModuleNavigate;

import java.util.List;

/**
 * EventBus message between the home screen and its pages: a type saying what happened and the
 * data that goes with it (a TAG, a picture URL, a project id ...).
 */
public class HomeRefreshEvent {

    // 获取项目背景图
    private static final String TYPE_GET_PROJECT_PICTURE = "type_get_project_picture";
    // 通行码页面背景图已更新, data = picture URL
    private static final String TYPE_PASS_CODE_PROJECT_PICTURE_REFRESH = "type_fragment_pass_code_project_picture_refresh";
    // 新闻推送, shown as a mark on the home tab
    private static final String TYPE_HOME_NEWS_NOTIFICATION = "type_home_news_notification";
    // 首页获取最新新闻
    private static final String TYPE_REFRESH_HOME_NEWS = "type_fragment_refresh_home_news";
    private static final String TYPE_SCROLL_TO_NEWS = "type_scroll_to_news";
    private static final String TYPE_LOGIN_SUCCESS_BY_NETWORK_RECONNECT = "type_login_success_by_network_reconnect";
    private static final String TYPE_BOOK_BATH_ROOM_SUCCESS = "type_book_bath_room_success";
    private static final String TYPE_RETURN_HOME = "type_return_home";
    private static final String TYPE_RETURN_GOOD_WELFARE = "type_return_good_welfare";
    // 请求最新认证状态, data = the asker's TAG; answered with TYPE_REFRESH_LATEST_STATUS
    private static final String TYPE_GET_LATEST_STATUS = "type_get_latest_status";
    private static final String TYPE_REFRESH_LATEST_STATUS = "type_refresh_latest_status";
    private static final String TYPE_REFRESH_PASS_CODE_FRAGMENT = "type_refresh_pass_code_fragment";
    // 项目已选定, data = the project's id
    private static final String TYPE_HOME_FOOD_PROJECT_REFRESH = "type_fragment_home_food_project_refresh";
    // 购物车件数, data = the count ("" none)
    private static final String TYPE_FOOD_TROLLEY_REFRESH = "type_food_trolley_refresh";
    // 网络恢复, the food tab reloads
    private static final String TYPE_HOME_FOOD_NETWORK_CONNECTED = "type_refresh_home_food_network_connected";
    // 常用服务已编辑, list = the module's new services (个人 / 企业)
    private static final String TYPE_REFRESH_MODULE_LIST_EMP = "refresh_module_list_emp";
    private static final String TYPE_REFRESH_MODULE_LIST_ENT = "refresh_module_list_ent";

    // 选定规格 in a dish's details: the spec's position and the number to buy
    private static final String TYPE_OPERATE_PRODUCT_IN_DETAIL = "type_operate_product_in_detail";
    // 优惠券弹框的完成
    private static final String TYPE_DISMISS_FRAGMENT_IN_DETAIL = "type_dismiss_fragment_in_detail";

    /**
     * Set only by the first constructor; null for events built any other way.
     */
    private String eventData;
    /**
     * specPosition and buyNumber are set only by the three-argument constructor and are zero
     * otherwise.
     */
    private int specPosition;
    private int buyNumber;
    /**
     * The one field every constructor sets and every predicate reads; setEventType can change it
     * later, so an existing event can be given another type.
     */
    private String eventType;
    /**
     * Filled only through setMessageBookSuccess; no constructor sets it.
     */
    private String messageBookSuccess;
    /**
     * Set only by the list constructor, which carries the edited services for the two module-list
     * types.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList;

    public HomeRefreshEvent(String eventData, String eventType) {
        this.eventData = eventData;
        this.eventType = eventType;
    }

    public HomeRefreshEvent(List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList, String eventType) {
        this.moduleList = moduleList;
        this.eventType = eventType;
    }

    /**
     * Example: new HomeRefreshEvent("type_operate_product_in_detail", 2, 3) answers true to
     * isOperateProductInDetail, with getSpecPosition 2 and getBuyNumber 3, while eventData and
     * moduleList stay null. The type comes first here but last in the other two constructors.
     */
    public HomeRefreshEvent(String eventType, int specPosition, int buyNumber) {
        this.eventType = eventType;
        this.specPosition = specPosition;
        this.buyNumber = buyNumber;
    }

    public int getSpecPosition() {
        return specPosition;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public boolean isOperateProductInDetail() {
        // The constant sits on the left of equals, so a null eventType gives false instead of
        // throwing; every predicate below does the same. All nineteen constants are distinct
        // strings, so an event answers true to at most one predicate.
        return TYPE_OPERATE_PRODUCT_IN_DETAIL.equals(eventType);
    }

    public boolean isDismissFragmentInDetail() {
        return TYPE_DISMISS_FRAGMENT_IN_DETAIL.equals(eventType);
    }

    public List<RetFunctionModuleNavigate.FunctionModuleInfo> getModuleList() {
        return moduleList;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * The text shown when a booking succeeded.
     */
    public String getMessageBookSuccess() {
        return messageBookSuccess;
    }

    public void setMessageBookSuccess(String messageBookSuccess) {
        this.messageBookSuccess = messageBookSuccess;
    }

    public boolean isGetProjectPicture() {
        return TYPE_GET_PROJECT_PICTURE.equals(eventType);
    }

    public boolean isPasscodeBackgroundRefresh() {
        return TYPE_PASS_CODE_PROJECT_PICTURE_REFRESH.equals(eventType);
    }

    public boolean isHomeNewsNoticification() {
        return TYPE_HOME_NEWS_NOTIFICATION.equals(eventType);
    }

    public boolean isGetLatestHomeNews() {
        // Example: an event built with the type "type_fragment_refresh_home_news" answers true
        // here, and that is the check HomeFragmentNative's onEvent makes before reloading.
        return TYPE_REFRESH_HOME_NEWS.equals(eventType);
    }

    public boolean isScrollToNews() {
        return TYPE_SCROLL_TO_NEWS.equals(eventType);
    }

    public boolean isLoginSuccessByNetwokrReconnect() {
        return TYPE_LOGIN_SUCCESS_BY_NETWORK_RECONNECT.equals(eventType);
    }

    public boolean isBookBathRoomSuccess() {
        return TYPE_BOOK_BATH_ROOM_SUCCESS.equals(eventType);
    }

    public boolean isReturnHome() {
        return TYPE_RETURN_HOME.equals(eventType);
    }

    public boolean isReturnGoodWelfare() {
        return TYPE_RETURN_GOOD_WELFARE.equals(eventType);
    }

    public boolean isGetLatestStatus() {
        return TYPE_GET_LATEST_STATUS.equals(eventType);
    }

    public boolean isRefreshLatestStatus() {
        return TYPE_REFRESH_LATEST_STATUS.equals(eventType);
    }

    public boolean isRefreshPassCodeFragment() {
        return TYPE_REFRESH_PASS_CODE_FRAGMENT.equals(eventType);
    }

    public boolean isHomeFoodRefresh() {
        return TYPE_HOME_FOOD_PROJECT_REFRESH.equals(eventType);
    }

    public boolean isTrolleyRefresh() {
        return TYPE_FOOD_TROLLEY_REFRESH.equals(eventType);
    }

    public boolean isRefreshHomeFoodNetworConnectEvent() {
        return TYPE_HOME_FOOD_NETWORK_CONNECTED.equals(eventType);
    }

    public boolean isRefreshEmployeeModuleList() {
        return TYPE_REFRESH_MODULE_LIST_EMP.equals(eventType);
    }

    public boolean isRefreshEnterpriseModuleList() {
        return TYPE_REFRESH_MODULE_LIST_ENT.equals(eventType);
    }
}
