/*
 * Collects the fixed values that screens exchange when one Activity starts another and reads back
 * its result: int request codes, one int result code, and String keys under which extras are put
 * into and read from an Intent or Bundle. The class has no methods and no mutable state, and every
 * member is a public static final constant, so callers use it by class name and nothing needs
 * creating or initialising. A sender and a receiver only meet on the same extra when both use the
 * same String value, and the Bundle matches on that value, not on the field name. Each field is a
 * compile-time constant, so Java copies its value into every class that uses it, and a changed
 * value only reaches classes that are recompiled.
 */
package com.evritor.community.utils;

/**
 * Activity 之间传递的参数.
 *
 */
public class IntentUtil {
    /**
     * Equals -1, the same number the Android platform defines as Activity.RESULT_OK, so comparing
     * a returned resultCode with this constant tests for a successful return. The request codes
     * below cover 10 to 32 and are declared out of numeric order. Each of those 23 numbers is used
     * exactly once, so a new code should take an unused number such as 33 to keep results from
     * different requests apart.
     */
    public static final int RESULT_CODE_OK = -1;

    /**
     * 选择小区 RequestCode
     */
    public static final int REQUEST_CODE_FLAT_AREA = 14;
    /**
     * 选择朝向 RequestCode
     */
    public static final int REQUEST_CODE_FLAT_ASPECT = 15;
    /**
     * 选择楼号 RequestCode
     */
    public static final int REQUEST_CODE_FLAT_ADDR = 16;
    /**
     * 切换项目 RequestCode
     */
    public static final int REQUEST_CODE_CHANGE_PROJECT = 17;

    /**
     * 切换城市 RequestCode
     */
    public static final int REQUEST_CODE_CHANGE_CITY = 18;

    /**
     * 联系人选择 RequestCode
     */
    public static final int REQUEST_CODE_PICK_CONTACTS = 19;

    /**
     * 新增地址 RequestCode
     */
    public static final int REQUEST_CODE_ADD_ADDRESS = 20;
    /**
     * 新增发票 RequestCode
     */
    public static final int REQUEST_CODE_ADD_INVOICE = 21;
    /**
     * 新增车辆 RequestCode
     */
    public static final int REQUEST_CODE_ADD_CAR = 22;
    /**
     * 车牌号 RequestCode
     */
    public static final int REQUEST_CODE_CAR_CODE = 23;
    /**
     * 选择物业公司 RequestCode
     */
    public static final int REQUEST_CODE_PROPERTY = 24;
    /**
     * 选择预约公司 RequestCode
     */
    public static final int REQUEST_CODE_COMPANY = 25;
    /**
     * 选择区域 RequestCode
     */
    public static final int REQUEST_CODE_AREA = 26;
    /**
     * 选择车辆（预约车位） RequestCode
     */
    public static final int REQUEST_CODE_CAR = 27;
    /**
     * 选择停车场 RequestCode
     */
    public static final int REQUEST_CODE_PARKING = 28;
    /**
     * 预约停车信息 RequestCode
     */
    public static final int REQUEST_CODE_PARK_ORDER = 29;

    /**
     * 更改预约时间
     */
    public static final int REQUEST_MEETING_ROOM_TIME = 30;

    /**
     * 预约会议室信息 RequestCode
     */
    public static final int REQUEST_MEETING_ROOM_ORDER = 31;
    /**
     * 选择发票 RequestCode
     */
    public static final int REQUEST_CODE_INVOICE = 32;

    /**
     * 户型列表
     */
    public static final int REQUEST_CODE_FLAT_LAYOUT = 13;

    /**
     * 筛选
     */
    public static final int REQUEST_CODE_FLAT_FILTER = 11;

    /**
     * 楼盘详情
     */
    public static final int REQUEST_CODE_FLAT_DETAILS = 10;
    /**
     * 区域
     */
    public static final int REQUEST_CODE_FLAT_REGION = 12;
    /**
     * 设备报修-上传图片
     */
    public static final String KEY_IMAGE_PATH_COMMENT = "key_image_path_comment";
    /**
     * 是否为报修评价
     */
    public static final String KEY_IS_REPAIR_COMMENT = "key_is_repair_comment";
    /**
     * 是否有期望时间
     */
    public static final String KEY_IS_HAVE_EXPECT_TIME = "key_is_have_expect_time";
    /**
     * 楼盘地址
     */
    public static final String KEY_HOUSE_ADDR = "key_house_addr";

    /**
     * 返回项目
     */
    public static final String RESULT_SELECTED_PROPETY = "PROPERTY";
    /**
     * 返回楼宇
     */
    public static final String RESULT_SELECTED_BUILDING = "result_selected_building";
    /**
     * 返回公司
     */
    public static final String RESULT_SELECTED_COMPANY = "ENTERPRISE";
    /**
     * 设备报修-楼号
     */
    public static final String RESULT_SAVE_ADDRESS = "ADDR";
    /**
     * 发布成功
     */
    public static final String RESULT_RELEASE_SUCCESS = "result_release_success";

    /**
     * 报修信息
     */
    public static final String KEY_INCIDENT_INFO_REPAIR = "key_incidentinfo_repair";
    /**
     * 投诉信息
     */
    public static final String RESULT_INCIDENT_INFO_COMPLAIN = "result_incident_info_complain";
    /**
     * 是否可以发布报修
     */
    public static final String KEY_IS_RELEASE_REPAIR = "key_is_release_repair";
    /**
     * 是否可以发布投诉
     */
    public static final String KEY_IS_RELEASE_COM = "key_is_release_com";

    /**
     * 选择小区名
     */
    public static final String KEY_FLAT_REGION_RESULT_NAME = "key_flat_region_result_name";
    /**
     * 选择小区ID
     */
    public static final String KEY_FLAT_REGION_RESULT_ID = "key_flat_region_result_id";
    /**
     * 筛选结果
     */
    public static final String KEY_FLAT_FILTER_INFO = "key_flat_filter_info";
    /**
     * 户型选择结果
     */
    public static final String KEY_FLAT_CHOOSE_RESULT = "key_flat_choose_result";
    /**
     * 户型选择类型
     */
    public static final String KEY_FLAT_CHOOSE_TYPE = "key_flat_choose_type";
    /**
     * 楼盘ID
     */
    public static final String KEY_FLAT_ID = "key_flat_id";

    /**
     * 返回投诉类型
     */
    public static final String RESULT_SELECTED_COMPLAIN_TYPE = "result_selected_complain_type";
    /**
     * 报修投诉是否刷新
     */
    public static final String RESULT_REFRESH_REPAIR_LIST = "result_refresh_repair_list";
    /**
     * 登陆失败后跳转
     */
    public static final String KEY_LOGIN_FAIL_FROM_MAIN = "key_login_fail_from_main";
    /**
     * 附近 扫到的小区信息
     */
    public static final String KEY_FLAT_ROOM_NAME = "key_flat_room_name";
    /**
     * 附近 扫到的小区类型
     */
    public static final String KEY_FLAT_ROOM_TYPE = "key_flat_room_type";
    /**
     * 附近 扫到的小区地址
     */
    public static final String KEY_FLAT_ROOM_ADDR = "key_flat_room_addr";
    /**
     * 附近 扫到的小区deposit
     */
    public static final String KEY_FLAT_ROOM_DEPOSIT = "key_flat_room_deposit";
    /**
     * 附近 扫到的小区ID
     */
    public static final String KEY_FLAT_ROOM_ID = "key_flat_room_id";
    /**
     * 附近 扫到的小区经度
     */
    public static final String KEY_FLAT_ROOM_LON = "key_flat_room_lon";
    /**
     * 附近 扫到的小区纬度
     */
    public static final String KEY_FLAT_ROOM_LAT = "key_flat_room_lat";

    /**
     * 缴费信息
     */
    public static final String KEY_ACCOUNT_INFO = "key_account_info";
    /**
     * 保存缴费信息返回码
     */
    public static final String RESULT_SAVE_ACCOUNT_INFO = "result_save_account_info";

    /**
     * 个人资料
     */
    public static final String KEY_PERSONAL_INFO = "key_personal_info";
    /**
     * 返回头像
     */
    public static final String RESULT_SAVE_HEAD = "result_saved_head_pic";
    /**
     * 保存用户昵称
     */
    public static final String RESULT_SAVE_USER_NAME = "result_saved_user_name";

    /**
     * 编辑公司信息
     */
    public static final String KEY_EDIT_COMPANY_INFO = "key_edit_company_info";
    /**
     * 保存手机
     */
    public static final String RESULT_SAVE_PHONE = "result_save_phone";
    /**
     * 保存公司邮箱
     */
    public static final String RESULT_SAVE_COMPNAY_EMAIL = "result_save_compnay_email";

    /**
     * 绑定个人邮箱
     */
    public static final String KEY_BIND_PERSONAL_EMAIL = "key_bind_personal_email";
    /**
     * 保存个人邮箱
     */
    public static final String RESULT_SAVE_PERSONAL_EMAIL= "result_save_personal_email";

    /**********************************************************************************************
     *  停车相关
     */
    public static final String KEY_PARKING_INFO = "key_parking_info";
    /**
     * Its value differs from KEY_PARKING_INFO and KEY_PARKING_RECORD, so the three parking extras
     * can travel in one Intent without one replacing another.
     */
    public static final String KEY_PARKING_CARNUM = "key_parking_carnum";
    public static final String KEY_PARKING_RECORD= "key_parking_record";

    /*************************************************************************************************
     * 收货地址相关
     */

    public static final String KEY_CITY_NAME = "key_city_name";
    /**
     * The city keys from here to KEY_CURRENT_CHOOSE_CITY all have distinct values, so a city name,
     * node, list and current choice can be put on the same Intent side by side.
     */
    public static final String KEY_CITY_NODE = "key_city_node";
    /**
     * The value reads result_select_city rather than following the field name, so code that looks
     * this extra up by a literal string has to use select, not choose.
     */
    public static final String RESULT_CHOOSE_CITY = "result_select_city";
    public static final String KEY_IS_CHOOSE_TIME = "key_is_choose_time";
    public static final String KEY_CITY_LIST = "key_city_list";
    public static final String KEY_LIST_CHOOSE_CITY = "key_list_choose_city";
    public static final String KEY_CURRENT_CHOOSE_CITY = "key_current_choose_city";
    /**
     * The three KEY_PARENT_CHOOSE_ values differ from RESULT_SELECTED_BUILDING,
     * RESULT_SELECTED_PROPETY ("PROPERTY") and RESULT_SELECTED_COMPANY ("ENTERPRISE"), so an extra
     * put under a parent-choose key is not found by a lookup with the matching result key, and the
     * reverse.
     */
    public static final String KEY_PARENT_CHOOSE_BUILDING = "key_parent_choose_building";
    public static final String KEY_PARENT_CHOOSE_PROPETY = "key_parent_choose_propety";
    public static final String KEY_PARENT_CHOOSE_COMPANY = "key_parent_choose_company";
    /**
     * Address uses an add, pick and info triple of keys, as cars do with KEY_ADD_CAR, KEY_PICK_CAR
     * and KEY_CAR_INFO, and invoices with KEY_ADD_INVOICE, KEY_PICK_INVOICE and KEY_INVOICE_INFO.
     * Each triple has its own values, so extras from different triples never collide.
     */
    public static final String KEY_ADD_ADDRESS = "key_add_address";
    public static final String KEY_PICK_ADDRESS = "key_pick_address";
    public static final String KEY_ADDRESS_INFO = "key_address_info";
    public static final String KEY_ID_SUBSCRIBE_DETAIL = "key_id_subscribe_detail";

    /*************************************************************************************************
     * 缴费入口列表相关
     */
    public static final String KEY_SERVICE_JUMP_INFO = "key_service_jump_info";

    /***************************************************************************************************
     * 添加车辆相关
     */
    /**
     * 车型相关
     */
    public static final String KEY_CAR_INFO = "key_car_info";
    /**
     * Its value differs from KEY_ADD_ADDRESS and KEY_ADD_INVOICE, so one Intent can carry more
     * than one add flag at once.
     */
    public static final String KEY_ADD_CAR = "key_add_car";
    public static final String KEY_PICK_CAR = "key_pick_car";
    /**
     * This is a String extra key and is separate from the int REQUEST_CODE_CAR_CODE (23). The key
     * names the data inside the Intent, while the request code identifies which request a returned
     * result answers.
     */
    public static final String KEY_CAR_CODE = "key_car_code";

    /***************************************************************************************************
     * 发票相关
     */
    public static final String KEY_ADD_INVOICE = "key_add_invoice";
    /**
     * Its value is distinct from KEY_PICK_ADDRESS and KEY_PICK_CAR, so a screen can be told which
     * kind of record to pick purely by which key is present.
     */
    public static final String KEY_PICK_INVOICE = "key_pick_invoice";
    public static final String KEY_INVOICE_INFO = "key_invoice_info";

    /**
     * 切换引导标识
     */
    public static final String KEY_IS_REGISTER = "key_is_register";

    /*****************************************************************************************************
     * 汇报工作台
     */
    /**
     * 模块编码
     */
    public static final String KEY_MODUEL_CODE = "key_moduel_code";
    /**
     * 提案编码
     */
    public static final String KEY_TYPE_STAFF = "CODE";
    /**
     * 选择楼宇
     */
    public static final String KEY_TYPE_STAFF_CHOOSE_BUILDING = "key_type_staff_choose_building";

    /**
     * 登录返回码
     */
    public static final String ERROR_LOGIN_TIME_OUT = "error_login_time_out";

    /*****************************************************************************************************
     * 客服相关
     */
    /**
     * 视频通话联系人
     */
    public static final String CONTACT = "contact";
    /**
     * 视频通话号码
     */
    public static final String PHONE_NUMBER = "phone_number";

    /*****************************************************************************************************
     * 会议相关
     */
    /**
     * 会议id
     */
    public static final String MEET_ID = "meet_id";
    /**
     * MEET_ID, CONTACT and PHONE_NUMBER above have values without the key_ prefix, while this one
     * has it. Receivers must use each exact value either way, because Bundle lookups compare the
     * whole string.
     */
    public static final String KEY_TYPE_MEET_ANSWER = "key_type_meet_answer";

    /*****************************************************************************************************
     * 系统消息
     */
    public static final String KEY_TYPE_SUBSCRIBE = "key_type_subscribe";
    /**
     * 设备报修评价-问题id
     */
    public static final String KEY_SUBSID_COMMENT = "SUBID";
    /**
     * 设备报修评价-业务ID
     */
    public static final String KEY_BUSID_COMMENT = "BUSID";
    /**
     * 设备报修评价-业务步骤ID
     */
    public static final String KEY_BUSSTEPID_COMMENT = "BUSSTEPID";
    /**
     * 设备报修评价-工单id
     */
    public static final String KEY_WOID_COMMENT = "WOID";
    /**
     * 设备报修评价-类型
     */
    public static final String KEY_APPRAISAL_TYPE_COMMENT = "TYPE";

    /*****************************************************************************************************
     * 数据更新管理
     */
    /**
     * 更新数据重新加载
     */
    public static final String KEY_DATA_REFRESH_FRAGMENT = "key_data_refresh_fragment";
    /**
     * 从我的小区实名认证那里穿过来
     */
    public static final String KEY_IS_FROM_MY_PASS_AREA_IDENTY = "key_is_from_my_area_identy";
    /**
     * Its value is spelled exactly as written, identifition included. A sender and receiver that
     * both use this constant always agree; one that types the string by hand must copy that
     * spelling.
     */
    public static final String KEY_RENEWAL_IDENTIFITION = "key_renewal_identifition";
    /**
     * Its value differs from KEY_LOGIN_FAIL_FROM_MAIN and ERROR_LOGIN_TIME_OUT, so a
     * logout-by-self extra cannot be mistaken for either of those login extras.
     */
    public static final String KEY_LOGIN_OUT_BY_SELF = "key_login_out_by_self";
    /**
     * This value contains pass, whereas KEY_IS_FROM_MY_PASS_AREA_IDENTY above has the value
     * key_is_from_my_area_identy without it. The two keys are different strings, and neither reads
     * the other's extra.
     */
    public static final String KEY_JUMP_TO_MY_PASS_AREA = "key_jump_to_my_pass_area";

    /**
     * 项目id、项目名称
     */
    public static final String KEY_PROJECT_ID = "key_project_id";
    /**
     * Its value differs from KEY_PROJECT_ID, so a project's id and name can be put on one Intent
     * without either replacing the other.
     */
    public static final String KEY_PROJECT_NAME = "key_project_name";

    /*****************************************************************************************************
     * 更新版本相关
     */
    public static final String KEY_SHOW_UPDATE_DIALOG = "key_show_update_dialog";

    /*****************************************************************************************************
     * 活动详情相关
     */
    public static final String KEY_TYPE_PAY_SUCCESS = "key_type_pay_success";
    /**
     * Its value differs from KEY_TYPE_PAY_SUCCESS above, so both activity-detail type extras can
     * be set together.
     */
    public static final String KEY_TYPE_HOME_PAGE_DETAIL = "key_type_home_page_detail";
    /**
     * Like every key here, this constant only supplies the name of an extra. What is stored under
     * it is decided by the code that puts it on the Intent.
     */
    public static final String KEY_HTML_SHOW_ACTION_BAR = "key_html_show_action_bar";

    /**
     * 金额抵扣信息
     */
    public static final String KEY_REQUEST_INTERAL_MONEY_MODEL = "key_request_interal_money_model";

    /**
     * The value uses home where the field name says HTML, as does the title key below. A lookup
     * written with a literal string must use key_home_detail_url and key_home_detail_title.
     */
    public static final String KEY_HTML_DETAIL_URL = "key_home_detail_url";
    public static final String KEY_HTML_DETAIL_TITLE = "key_home_detail_title";

    /***
     * 场馆预约
     */
    //场馆预约签到时 跳转所带参数
    public static final String KEY_EDUCATION_SIGN_IN = "key_education_sign_in";
    //场馆付款页面产品实体
    @Deprecated
    public static final String KEY_PAYMENT_SUB_PRODUCT_FOOD = "key_payment_sub_product_food";
    //保持订单转为食品下单界面的产品json字符串
    @Deprecated
    public static final String KEY_PRODUCT_JSON_FOOD_ORDER = "key_product_json_food_order";
    //购物车商品ids
    public static final String KEY_PRODUCT_TROLLEY_LIST_FOOD_ORDER = "key_product_trolley_list_food_order";
    //购物车产品描述字符串，购买多少件，规格等
    public static final String KEY_PRODUCT_DETAIL_TO_FOOD_ORDER = "key_product_detail_list_food_order";
    //商品详情页传到 下单页面 是否是秒杀商品  isPanic
    public static final String KEY_PRODUCT_ORDER_IS_CRAZY_BUY = "key_product_is_crazy_buy";
    //商品详情页传给订单页
    public static final String KEY_PRODUCT_ACT_ID = "key_product_act_id";
    //活动类型
    public static final String KEY_PRODUCT_ACT_TYPE = "key_product_act_type";
    //推送字段，申请退款成功或者拒绝退款
    public static final String KEY_PAY_RESULT_STATUS = "pay_status";
    //申请退款成功
    public static final String KEY_PAY_RESULT_REFUND = "pay_refund";
    //申请退款拒绝
    public static final String KEY_PAY_RESULT_FAILED = "pay_failed";
    //点击推送信息所传的信息字段
    public static final String KEY_PUSH_FOOD_DETAIL = "key_push_food_detail";
    //推送的信息id
    public static final String KEY_PUSH_PRODUCT_MESSAGE_ID = "key_push_product_message_id";
    //会议室实体
    public static final String KEY_MEETING_ROOM_INFO = "key_meeting_room_info";
    //会议室时所选开始时间
    public static final String KEY_MEETING_ROOM_START_TIME = "key_meeting_room_start_time";
    /**
     * Its value differs from RESULT_RESERVATION_DATE below, so a returned Intent can hold a
     * reservation time and a reservation date at the same time.
     */
    public static final String RESULT_RESERVATION_TIME = "result_reservation_time";
    //预约时间的 实体
    public static final String RESULT_RESERVATION_DATE = "result_reservation_date";
    //是否从预约进来的
    public static final String KEY_STATUS_GROUP_ON = "key_status_group_on";
    //预约公司
    public static final String KEY_RESERVATION_COMPANY = "key_reservation_company";

    /***
     * 商品相关
     */
    public static final String KEY_ID_FODD_DETAIL = "key_id_food_detail";
    /**
     * The food detail keys from here to KEY_FOOD_TYPE all use the key_food_ prefix.
     * KEY_ID_FODD_DETAIL just above has the value key_id_food_detail, and the Bundle matches on
     * that value rather than on the field name's spelling.
     */
    public static final String KEY_FOOD_DETAIL = "key_food_detail";
    public static final String KEY_FOOD_DETAIL_INFO = "key_food_detail_info";
    public static final String KEY_FOOD_COMPANY_INFO = "key_food_company_info";
    public static final String KEY_FOOD_SPEC_INFO = "key_food_spec_info";
    public static final String KEY_FOOD_DETAIL_SELECT_SPEC_POSITION = "key_food_detail_select_spec_position";
    /**
     * Its value differs from KEY_PRODUCT_DETAIL_NUMBER_TO_FOOD_ORDER, so a buy count put under one
     * of these keys is not read under the other.
     */
    public static final String KEY_FOOD_BUY_NUMBER = "key_food_buy_number";
    /**
     * Its value is key_food_buy_is_crazy_buy, which differs from KEY_PRODUCT_ORDER_IS_CRAZY_BUY
     * (key_product_is_crazy_buy). A flag set with one key reads as absent through the other.
     */
    public static final String KEY_FOOD_BUY_IS_CRAZY_BUY = "key_food_buy_is_crazy_buy";
    public static final String KEY_FOOD_TYPE = "key_food_type";

    /***
     * 微服务
     */
    //房屋实体（带地址）
    public static final String KEY_HOUSE_INFO = "key_house_info";
    //浏览房屋详情时所需房屋id
    public static final String KEY_HOUSE_ID = "key_house_id";
    //浏览房屋详情时所需房屋经度
    public static final String KEY_HOUSE_LONGITUDE = "key_house_longitude";
    //浏览房屋详情时所需房屋维度
    public static final String KEY_HOUSE_LATITUDE = "key_house_latitude";
    //扫描二维码后跳转过来的房型类型
    public static final String KEY_HOUSE_TYPE = "key_house_type";
    // 租房列表 跳转链接
    public static final String KEY_WELFARE_FLAT_DETAIL = "key_welfare_flat_detail";
    // 租房列表 经纬度
    public static final String KEY_WELFARE_FLAT_LATLNG = "key_welfare_flat_latlng";
    // 租房列表 入住时间
    public static final String KEY_WELFARE_FLAT_CHECK_IN = "key_welfare_flat_check_in";
    // 优惠券类型
    public static final String KEY_TYPE_COUPON = "key_type_coupon";

    /**
     * The coupon keys, including KEY_TYPE_COUPON above and the two below, all have distinct
     * values, so coupon data can be combined in one Intent.
     */
    public static final String KEY_COUPON_COMPANY_MODEL = "key_coupon_company_model";

    /**
     * Its value differs from KEY_PAYMENT_USE_INTETRAL (key_payment_use_interal). Extras put under
     * the payment key are not visible under this coupon key.
     */
    public static final String KEY_COUPON_USE_INTEGRAL = "key_coupon_use_integral";
    //优惠券列表传到详情页的实体
    public static final String KEY_COUPON_MODEL_TO_DETAIL = "key_coupon_model_to_detail";
    //推送的优惠券详情id
    public static final String KEY_COUPON_DETAIL_PUSH_ID = "key_coupon_detail_push_id";
    //所选优惠券实体
    public static final String RESULT_SELECTED_COUPON = "result_selected_coupon";

    //内部使用的 保持订单转为食品下单界面的产品json字符串，和关联余额抵扣时候的model
    @Deprecated
    public static final String KEY_PAYMENT_ORDER_INTERAL_MODEL = "key_payment_order_interal_model";
    //去优惠券列表页产品的id
    public static final String KEY_PRODUCT_ID_TO_COUPON = "key_product_id_to_coupon";
    /**
     * Its value is unique in this class, so no other constant here can read or replace the extra
     * stored under it.
     */
    public static final String KEY_CODE_IDENTITY = "key_code_identity";
    //购物车产品描述字符串，购买多少件，规格等
    public static final String KEY_PRODUCT_DETAIL_SPEC_TO_FOOD_ORDER = "key_product_detail_spec_food_order";
    //选择产品规格时购买产品的数量
    public static final String KEY_PRODUCT_DETAIL_NUMBER_TO_FOOD_ORDER = "key_product_detail_number_food_order";

    @Deprecated
    public static final String KEY_ORDER_NUMBER_SUBSCRIBE_DETAIL = "key_order_number_subscribe_detail";

    @Deprecated
    public static final String KEY_PAYMENT_REFRESH_TROLLEY_INFO= "key_payment_refresh_trolley_info";

    //共享空间
    public static final String KEY_CODE_SHARE_SPACE_DETAIL_BEAN = "key_code_share_space_detail_bean";
    /**
     * The shared-space keys from here to KEY_CODE_PAYMENT_RESULT share the key_code_ prefix with
     * distinct suffixes, so any number of them can be put on one Intent.
     */
    public static final String KEY_CODE_SHARE_SPACE_KIND = "key_code_share_space_kind";
    public static final String KEY_CODE_SPACE_ID = "key_code_space_id";
    public static final String KEY_CODE_SPACE_BOOK_DAY = "key_code_space_book_day";
    public static final String KEY_CODE_SELECTED_TIME = "key_code_selected_time";
    public static final String KEY_CODE_CHOOSE_DESK_BEAN = "key_code_choose_desk_bean";
    public static final String KEY_CODE_RESERVE_DESK = "key_code_reserve_desk";
    public static final String KEY_CODE_RESERVE_USER_BEAN = "key_code_reserve_user_bean";
    public static final String KEY_CODE_MEET_DETAIL_BEAN = "key_code_meet_detail_bean";
    public static final String KEY_CODE_SUBSCRIBEID = "key_code_subscribeid";
    /**
     * Its value differs from PHONE_NUMBER (phone_number) and KEY_PAY_SUCCESS_USER_PHONE (PHONE),
     * so these three phone keys name three separate extras.
     */
    public static final String KEY_CODE_PHONE_NUM = "key_code_phone_num";
    /**
     * Its value differs from KEY_IS_REPAIR_COMMENT, so this repair flag and the repair-comment
     * flag can both be set without overwriting each other.
     */
    public static final String KEY_CODE_ISREPAIR = "key_code_isrepair";
    public static final String KEY_CODE_PAYMENT_RESULT = "key_code_payment_result";

    //工位预约
    public static final String KEY_STATION_BOOK = "key_station_book";
    /**
     * The station keys use distinct values, so a station booking, its number, its detail and the
     * detail date can be passed together.
     */
    public static final String KEY_STATION_BOOK_NUMBER = "key_station_book_number";
    public static final String KEY_STATION_DETAIL = "key_station_detail";
    public static final String KEY_STATION_DETAIL_DATE = "key_station_detail_date";

    //健康场馆预约
    public static final String RESULT_EDUCATION_PAY_FOR_SELF = "result_education_pay_for_self";
    /**
     * Its value differs from RESULT_EDUCATION_PAY_FOR_SELF, so both education results can be
     * returned on the same Intent.
     */
    public static final String RESULT_EDUCATION_INFO = "result_education_info";
    public static final String KEY_ID_NOTICE_DETAIL = "key_id_notice_detail";

    //焦点图 链接
    @Deprecated
    public static final String KEY_URL_WELFARE_DETAIL = "key_url_welfare_detail";
    //标题
    @Deprecated
    public static final String KEY_TITLE_WELFARE_DETAIL = "key_title_parameters_detail";

    /**
     * 是否从extra跳转到福利界面
     */
    public static final String KEY_JUMP_TO_GOOD_WELFARE = "key_jump_to_good_welfare";
    //参数实体类
    public static final String KEY_PARAMETERS_WELFARE_DETAIL = "key_url_parameters_detail";
    //参数实体类
    public static final String KEY_MODEL_WELFARE_DETAIL = "key_model_parameters_detail";

    /**
     * Its value differs from KEY_IMAGE_PATH_COMMENT, so an image index and the image path list can
     * be passed together to one screen.
     */
    public static final String KEY_IMAGE_INDEX_COMMENT = "key_image_index_comment";

    /**
     * 票证相关
     */
    //购票 预约时间类型
    public static final String KEY_CODE_CARD_BEAN_THREE = "key_code_card_bean_three";
    //购票 预约时间类型
    public static final String KEY_CODE_CARD_TYPE_ONE = "key_code_card_type_one";
    //购票 选定预约日期信息
    public static final String KEY_CODE_BOOK_DATE = "key_code_book_date";
    //购票 选定预约日期信息
    public static final String KEY_CODE_CARD_BEAN = "key_code_card_bean";

    /**
     * 会议室id
     */
    public static final String KEY_MEETING_ROOM_ID = "key_meeting_room_id";

    /**
     * 是否从维修和投诉界面来进入搜索页面
     */
    public static final String KEY_IS_FROM_REPAIR_AND_COMPLAIN = "key_is_from_repair_and_complain";
    /**
     * Its value differs from KEY_BUSID_COMMENT (BUSID), so the two business-code extras are
     * separate entries in a Bundle.
     */
    public static final String KEY_CODE_BUS_CODE = "key_code_bus_code";
    /**
     * Its value differs from both crazy-buy flags declared earlier, so this remind flag is stored
     * independently of them.
     */
    public static final String KEY_FLAG_CRAZY_BUY_REMIND = "key_flag_crazy_buy_remind";

    /**
     * Together with KEY_PRODUCT_CAN_NOT_BUY_DESCRIPTION below, it uses distinct values, so a
     * status and its description can travel side by side.
     */
    public static final String KEY_PRODUCT_CAN_BUY_STATUS = "key_product_can_buy_status";

    public static final String KEY_PRODUCT_CAN_NOT_BUY_DESCRIPTION = "key_product_can_not_buy_description";

    /**
     * Its value is unique in this class, so no other key here reads or replaces the extra stored
     * under it.
     */
    public static final String KEY_CODE_BIND_TYPE = "key_code_bind_type";

    /**
     * These meeting-room keys join KEY_MEETING_ROOM_INFO, KEY_MEETING_ROOM_START_TIME and
     * KEY_MEETING_ROOM_ID declared earlier. All of them use the key_meeting_room_ prefix with
     * distinct suffixes, so every one can be put on the same Intent.
     */
    public static final String KEY_MEETING_ROOM_DATE = "key_meeting_room_date";

    public static final String KEY_MEETING_ROOM_DURATION = "key_meeting_room_duration";

    public static final String KEY_MEETING_ROOM_SUBJECT = "key_meeting_room_subject";

    public static final String KEY_MEETING_ROOM_REMIND = "key_meeting_room_remind";

    /**
     * It is the last of the meeting-room keys, and its value is distinct from the date, duration,
     * subject and remind keys above.
     */
    public static final String KEY_MEETING_ROOM_COST = "key_meeting_room_cost";

    /**
     * ***************************************************************************************************
     * 请求码/返回码、意图
     */
    public static final String RESULT_PAY_COMPLETE = "result_pay_complete";
    /**
     * Its value differs from KEY_PAYMENT_ORDER_ID two lines below, so an order id put under one
     * key is not found through the other.
     */
    public static final String RESULT_PAY_ORDER_ID = "result_pay_order_id";
    public static final String RESULT_PAY_ORDER_PRICE = "result_pay_order_price";
    public static final String KEY_PAYMENT_ORDER_ID = "key_payment_order_id";
    public static final String RESULT_GET_CERTIFICATE_SUCCESS = "result_get_certificate_success";
    /**
     * The KEY_PAYMENT_PAY_ keys for id, money and total have distinct values, so all three can be
     * carried in one Intent.
     */
    public static final String KEY_PAYMENT_PAY_ID = "key_payment_pay_id";
    public static final String KEY_PAYMENT_PAY_MONEY= "key_payment_pay_money";
    public static final String KEY_PAYMENT_PAY_TOTAL= "key_payment_pay_total";
    /**
     * The annotation only produces compiler warnings at each use. The key's value and its
     * behaviour in a Bundle stay unchanged.
     */
    @Deprecated
    public static final String KEY_PAYMENT_JUST_ONE_PRODUCT= "key_payment_just_one_product";
    @Deprecated
    public static final String KEY_PAYMENT_USE_INTETRAL= "key_payment_use_interal";
    /**
     * Its value differs from KEY_PAYMENT_PRODUCT_NAME below, so a product's description and its
     * name are stored as separate extras.
     */
    public static final String KEY_PAYMENT_PRODUCT_DESCRIBE = "key_payment_product_describe";
    public static final String KEY_PAYMENT_PRODUCT_NAME = "key_payment_product_name";
    /**
     * ***************************************************************************************************
     * 申请退款相关的跳转字段
     */
    public static final String KEY_PAY_SUCCESS_ORDER_ID="SUBID";
    /**
     * These refund keys use bare uppercase values. KEY_PAY_SUCCESS_ORDER_ID's "SUBID" equals
     * KEY_SUBSID_COMMENT, and KEY_PAY_SUCCESS_USER_ADDRESS's "ADDR" equals RESULT_SAVE_ADDRESS, so
     * each such pair names one and the same Bundle entry. A put under one key replaces a value put
     * under the other.
     */
    public static final String KEY_PAY_SUCCESS_ORDER_PRICE="PRODUCTPRICE";
    /**
     * "CONTACT" differs from the CONTACT constant's value "contact" only by case. Bundle keys are
     * compared as exact strings, so these are two separate extras.
     */
    public static final String KEY_PAY_SUCCESS_USER_NAME="CONTACT";
    public static final String KEY_PAY_SUCCESS_USER_PHONE="PHONE";
    /**
     * Its value "ADDR" is the same as RESULT_SAVE_ADDRESS, so both constants read and write the
     * same extra.
     */
    public static final String KEY_PAY_SUCCESS_USER_ADDRESS="ADDR";

    /**
     * ******************************************************************************************************
     * 定位城市
     */
    public static final String KEY_CODE_LOCATION_CITY = "key_code_location_city";

    /**
     * Its value differs from KEY_PARENT_CHOOSE_COMPANY and RESULT_SELECTED_COMPANY, so a chosen
     * company name stays separate from both company extras.
     */
    public static final String KEY_CODE_CHOOSE_COMPANY_NAME = "key_code_choose_company_name";

}
