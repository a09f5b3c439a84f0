/*
 * Helpers for function-navigation modules: named module codes, lookups of a code among one
 * module's direct children, and building a MenuView for a module. creatMenuView picks a default
 * title and icon by the module's code, and initMenu prefers the module's own name over that
 * default title.
 */
package com.evritor.community.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.views.MenuView;

import java.util.List;

public class FunctionUtil {

    /**
     * Has no branch in creatMenuView, nor do the service-apply, sign-in and card-bag codes below.
     */
    public static final String CODE_MY_SUBSCRIBE = "M0501";
    /**
     * 我的房屋
     */
    public static final String CODE_FOUNCTION_MY_HOUSE = "M0502";
    /**
     * 我的活动
     */
    public static final String CODE_FOUNCTION_MY_ACTIVITY = "M0503";
    /**
     * 我的优惠券
     */
    public static final String CODE_FOUNCTION_MY_COUPON = "M0504";
    /**
     * 我的服务
     */
    public static final String CODE_FOUNCTION_MY_SERVICE = "M0505";
    /**
     * 我的预约
     */
    public static final String CODE_FOUNCTION_MY_APPOINTMENT = "M0506";

    /**
     * 我的消息
     */
    public static final String CODE_FOUNCTION_MESSAGE = "M0507";

    /**
     * 通行
     */
    public static final String CODE_FOUNCTION_PASS_AREA = "M0508";

    /**
     * 设置
     */
    public static final String CODE_FOUNCTION_SETTING = "M0509";

    /**
     * 服务申请
     */
    public static final String CODE_FOUNCTION_MY_SERVICE_APPLY = "M0510";
    /**
     * 我的签到
     */
    public static final String CODE_FOUNCTION_SIGN_IN = "M0511";

    /**
     * 我的卡包
     */
    public static final String CODE_FOUNCTION_MY_CARD_BAG = "M0512";

    /**
     * Looks one level down only, so grandchildren are not searched; a null module or a null or
     * empty code gives false.
     */
    public static boolean hasFuncModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo,String code) {
        if (moduleInfo != null && (code != null && !code.equals(""))) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> list = moduleInfo.getModules();
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo child = list.get(i);
                    if (child != null && code.equals(child.getCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same one-level search as hasFuncModule, but returns the first child whose code matches, or
     * null.
     */
    public static RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo,String code) {
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = null;
        if (moduleInfo != null && (code != null && !code.equals(""))) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> list = moduleInfo.getModules();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo child = list.get(i);
                    if (child != null && code.equals(child.getCode())) {
                        functionModuleInfo = child;
                        break;
                    }
                }
            }
        }
        return functionModuleInfo;
    }

    public static MenuView creatMenuView(Context context, RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo,View.OnClickListener listener){
        MenuView menuView = new MenuView(context);
        menuView.setOnClickListener(listener);
        // The module is stored as the view's tag so a shared click listener can read it back from
        // the clicked view.
        menuView.setTag(functionModuleInfo);
        String code = functionModuleInfo.getCode();
        // Eight codes get a title and icon; any other code returns a MenuView with only the
        // listener and tag set. For example, "M0507" gets title_my_message and pic_message unless
        // the module has its own name.
        if(code.equals(CODE_FOUNCTION_MESSAGE)){
            initMenu(menuView,functionModuleInfo,R.string.title_my_message,R.drawable.pic_message);
        }else if(code.equals(CODE_FOUNCTION_MY_COUPON)){
            initMenu(menuView,functionModuleInfo,R.string.my_coupon,R.drawable.pic_voucher);
        }else if(code.equals(CODE_FOUNCTION_SETTING)){
            initMenu(menuView,functionModuleInfo,R.string.title_my_setting,R.drawable.pic_setting);
        }else if(code.equals(CODE_FOUNCTION_PASS_AREA)){
            initMenu(menuView,functionModuleInfo, R.string.title_my_pass_area,R.drawable.pic_area);
        }else if(code.equals(CODE_FOUNCTION_MY_ACTIVITY)){
            initMenu(menuView,functionModuleInfo,R.string.title_my_activity,R.drawable.pic_activity);
        }else if(code.equals(CODE_FOUNCTION_MY_SERVICE)) {
            initMenu(menuView, functionModuleInfo, R.string.title_my_service, R.drawable.pic_wdkf);
        }else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_APPOINTMENT)) {
            initMenu(menuView, functionModuleInfo, R.string.title_my_appointment, R.drawable.pic_wdyy);
        }else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_HOUSE)){
            initMenu(menuView,functionModuleInfo,R.string.title_my_house,R.drawable.pic_mylistings);
        }
        return menuView;
    }

    private static void initMenu(MenuView menuView,RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, int defaultText,int defaultIcon){
        // A non-empty module name wins over the default title, while the icon is always the
        // default passed in.
        if(TextUtils.isEmpty(functionModuleInfo.getName())){
            menuView.setMune(defaultText);
        }else{
            menuView.setMune(functionModuleInfo.getName());
        }
        menuView.setIcon(defaultIcon);

    }
}
