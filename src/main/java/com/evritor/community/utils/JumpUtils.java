/*
 * Maps a tapped function-module entry from the navigation data to the screen that serves it, and
 * answers yes/no questions about modules, feature flags and the installed app version. jumpto runs
 * the module through a chain of predicates in a fixed order, most of them exact matches of
 * info.getCode() through isCode. The first match picks the target: jumpHtml for web pages,
 * jumpProduct for the shared product screen, or a direct Intent to a feature activity. The public
 * predicates, the M0508 flag lookups and the version helpers are exposed for callers outside this
 * class. jumpMarketDetail shows an update prompt that can open the store page. The class keeps no
 * state beyond its log tag.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.ework.ordermeeting.OrderMeetingRoomFilterActivity;
import com.evritor.community.ework.ordershower.OrderShowerRoomActivity;
import com.evritor.community.ework.ordertable.OrderTableFilterActivity;
import com.evritor.community.ework.ordervisit.OrderVisitActivity;
import com.evritor.community.ework2.shop.ShopActivity;
import com.evritor.community.ework2.site.SiteActivity;
import com.evritor.community.ework2.station.StationActivity;
import com.evritor.community.food.WelfareFoodActivity;
import com.evritor.community.goodwelfare.HotelAndTicketWebActivity;
import com.evritor.community.goodwelfare.WelfareReservationActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.goodwelfare.flat.WelfareFlatActivity;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.parking.ParkPayActivity;
import com.evritor.community.rentcar.RentCarActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.service.EpServiceActivity;
import com.evritor.community.sharespace.ShareSpaceActivity;

public class JumpUtils {

    /**
     * Log tag used by the entry log in jumpto and by the two version helpers.
     */
    private static final String TAG = "JumpUtils";

    /**
     * Opens the screen for one module, and branch order is the dispatch rule. The showType tests
     * for "2" and "3" come first, so such a module opens as a web page whatever its code. The
     * showType "4" test comes last, so a module with that showType whose code matches an earlier
     * branch opens that branch's screen instead. A module that matches nothing opens nothing. Web
     * and product branches launch through the host activity as a Context; the others call
     * fragment.startActivity.
     */
    public static void jumpto(Fragment fragment, RetFunctionModuleNavigate.FunctionModuleInfo info) {

        // Logged before the null check; string concatenation turns a null info into the text
        // "null", so rejected calls still leave a log line.
        LogUtils.i(TAG, "" + info);

        // Both are needed, because every branch reads from info and launches from the fragment.
        if (fragment == null || info == null) {
            return;
        }
        // 项目内部url
        if (isHtml(info)) {
            // Internal page: passing true makes jumpHtml expand the URL through
            // HtmlUtils.getFullUrl before opening it.
            jumpHtml(info, fragment.getActivity(), info.getUrl(), info.getName(), true);
        }
        // 外链html
        else if (isHtmlExternal(info)) {
            // External page: passing false makes jumpHtml hand over the URL unchanged.
            jumpHtml(info, fragment.getActivity(), info.getUrl(), info.getName(), false);
        }
        // 订外卖
        else if (isTakeAwayFood(info)) {
            // This and the following product-type branches all call jumpProduct, which opens one
            // shared activity. Anything that differs between these services reaches that screen
            // only through the module object it carries.
            jumpProduct(fragment.getActivity(), info);
        }
        // 生活服务
        else if (isLifeService(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 送鲜花
        else if (isFlower(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 定商务礼品
        else if (isBusinessGift(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 订文具
        else if (isStationery(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 办公设备
        else if (isOfficeEquipment(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 空调服务
        else if (isAirCondition(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 饮用水
        else if (isDrinkingWater(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 生活乐园
        else if (isLifeJoy(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 家政服务
        else if (isHouseHolder(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // it服务
        else if (isITService(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 爱车服务
        else if (isLoveCarService(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 绿植服务
        else if (isGreenPlantService(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 春节保安服务
        else if (isSrpingSecurity(info)) {
            jumpProduct(fragment.getActivity(), info);
        }
        // 优惠预定
        else if (isReservation(info)) {
            // From here on, most branches open a fixed activity with no extras, so those screens
            // receive nothing from the module.
            Intent intent = new Intent(fragment.getActivity(), WelfareReservationActivity.class);
            fragment.startActivity(intent);
        }
        // 到店覆盖
        else if (isFlat(info)) {
            Intent intent = new Intent(fragment.getActivity(), WelfareFlatActivity.class);
            fragment.startActivity(intent);
        }
        // 停车缴费
        else if (isParkPay(info)) {
            // Parking payment is reachable from two codes: M020114 here and A020302 further down
            // both open ParkPayActivity.
            Intent intent = new Intent(fragment.getActivity(), ParkPayActivity.class);
            fragment.startActivity(intent);
        }
        // 机票优惠
        else if (isHotelTicket(info)) {
            // Only the module name is copied into a fresh WelfareBean. It travels under the same
            // extra key that jumpHtml uses for WelfareWebActivity.
            WelfareBean bean = new WelfareBean();
            bean.setName(info.getName());
            Intent intent = new Intent(fragment.getActivity(),
                    HotelAndTicketWebActivity.class);
            intent.putExtra("key_model_parameters_detail", bean);
            fragment.startActivity(intent);
        }
        // 租车优惠
        else if (isCar(info)) {
            Intent intent = new Intent(fragment.getActivity(), RentCarActivity.class);
            fragment.startActivity(intent);
        }

        // 邀约访客
        else if (isInviteVisitor(info)) {
            // Invite visitor (A020301) is one of the three modules that isIgnore reports as not
            // ignored.
            Intent intent = new Intent(fragment.getActivity(), InviteActivity.class);
            fragment.startActivity(intent);
        }
        // 停车缴费
        else if (isParkingPayment(info)) {
            Intent intent = new Intent(fragment.getActivity(), ParkPayActivity.class);
            fragment.startActivity(intent);
        }
        // 餐位预订
        else if (isOrderTable(info)) {
            // isOrderTable accepts two codes, M020203 and M020405, and both land on the same
            // filter screen.
            Intent intent = new Intent(fragment.getActivity(), OrderTableFilterActivity.class);
            fragment.startActivity(intent);
        }
        // 场次服务
        else if (isSessionService(info)) {
            // Code M020111 opens MeetingRoomActivity, while the meeting-room booking codes in the
            // next branch open OrderMeetingRoomFilterActivity.
            Intent intent = new Intent(fragment.getActivity(), MeetingRoomActivity.class);
            fragment.startActivity(intent);
        }
        // 会议室预订
        else if (isBookMeetingRoom(info)) {
            Intent intent = new Intent(fragment.getActivity(), OrderMeetingRoomFilterActivity.class);
            fragment.startActivity(intent);
        }
        // 预订洗浴中心
        else if (isBookShower(info)) {
            Intent intent = new Intent(fragment.getActivity(), OrderShowerRoomActivity.class);
            fragment.startActivity(intent);
        }
        // 预约接待
        else if (isOrderVisit(info)) {
            Intent intent = new Intent(fragment.getActivity(), OrderVisitActivity.class);
            fragment.startActivity(intent);
        }
        // 预定工位
        else if (isBookStation(info)) {
            Intent intent = new Intent(fragment.getActivity(), StationActivity.class);
            fragment.startActivity(intent);
        }
        // 预订运动场地
        else if (isBookSite(info)) {
            Intent intent = new Intent(fragment.getActivity(), SiteActivity.class);
            fragment.startActivity(intent);
        }
        // 预期商店
        else if (isOrderShop(info)) {
            Intent intent = new Intent(fragment.getActivity(), ShopActivity.class);
            fragment.startActivity(intent);
        }
        // 公告栏
        else if (isNotice(info)) {
            Intent intent = new Intent(fragment.getActivity(), NoticeActivity.class);
            fragment.startActivity(intent);
        }
        // 报修
        else if (isRepair(info)) {
            // Repair (M040202) and complaint (M040203) below are, with invite visitor, the only
            // modules isIgnore does not ignore.
            Intent intent = new Intent(fragment.getActivity(), RepairActivity.class);
            fragment.startActivity(intent);
        }
        // 投诉与建议
        else if (isComplaint(info)) {
            Intent intent = new Intent(fragment.getActivity(), ComplainActivityNew.class);
            fragment.startActivity(intent);
        }
        // 园区新闻
        else if (isNews(info)) {
            // The whole module is passed under "module_info_state", so the news screen can tell
            // apart the four codes that isNews accepts.
            Intent intent = new Intent(fragment.getActivity(), NewsCommonActivity.class);
            intent.putExtra("module_info_state", info);
            fragment.startActivity(intent);
        }
        // 商品服务
        else if (isEpProduct(info)) {
            // Reached only by showType "4" modules whose code matched no branch above. The module
            // is passed under the same "module_info_state" key as the news branch.
            Intent intent = new Intent(fragment.getActivity(), EpServiceActivity.class);
            intent.putExtra("module_info_state", info);
            fragment.startActivity(intent);
        }
        //共享空间预订
        else if (isShareSpace(info)) {
            Intent intent = new Intent(fragment.getActivity(), ShareSpaceActivity.class);
            fragment.startActivity(intent);
        }
    }

    private static boolean isShareSpace(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020128");
    }

    /**
     * Tests showType rather than code, and it is the only showType test placed after the code
     * checks in jumpto.
     */
    private static boolean isEpProduct(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return "4".equals(info.getShowType());
    }

    private static boolean isNews(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // Any of the four codes routes to the same news screen.
        return isCode(info, "M040101") || isCode(info, "M040102") || isCode(info, "M040103") || isCode(info, "M040111");
    }

    private static boolean isSrpingSecurity(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040112");
    }

    private static boolean isParkPay(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020114");
    }

    private static boolean isHouseHolder(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020112");
    }

    private static boolean isITService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040106");
    }

    private static boolean isLoveCarService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020113");
    }

    private static boolean isGreenPlantService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040107");
    }

    private static boolean isGardenNews(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040111");
    }

    /**
     * showType is compared as a string, so values such as "02" or " 2" do not count as an internal
     * page.
     */
    private static boolean isHtml(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null && "2".equals(info.getShowType());
    }

    private static boolean isHtmlExternal(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null && "3".equals(info.getShowType());
    }

    /**
     * Returns false for null info or null code. The comparison is exact and case-sensitive, so
     * "M03" does not match "M0301" and "m03" does not match "M03".
     */
    private static boolean isCode(RetFunctionModuleNavigate.FunctionModuleInfo info, String code) {
        return info != null && code != null && code.equals(info.getCode());
    }

    /**
     * Public top-level checks M01 to M06; like every isCode-based predicate here, each returns
     * false for null info.
     */
    public static boolean isHome(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M01");
    }

    public static boolean isEmployeeService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M02");
    }

    public static boolean isPassCode(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M03");
    }

    public static boolean isEnterpriceService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M04");
    }

    public static boolean isPersonal(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M05");
    }

    public static boolean isHumor(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M06");
    }

    private static boolean isTakeAwayFood(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020101");
    }

    private static boolean isLifeService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020102");
    }

    private static boolean isFlower(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "");
    }

    private static boolean isReservation(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020103");
    }

    private static boolean isFlat(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020104");
    }

    private static boolean isHotelTicket(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020106");
    }

    private static boolean isCar(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020107");
    }

    public static boolean isSessionService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020111");
    }

    public static boolean isHouseBroker(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040205");
    }

    private static boolean isLifeJoy(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020406");
    }

    private static boolean isInviteVisitor(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020301");
    }

    private static boolean isParkingPayment(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020302");
    }

    private static boolean isOrderTable(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020203") || isCode(info, "M020405");
    }

    /**
     * Two codes, M020202 and M020404, share the meeting-room booking screen.
     */
    private static boolean isBookMeetingRoom(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020202") || isCode(info, "M020404");
    }

    private static boolean isBookShower(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020205");
    }

    private static boolean isOrderVisit(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020206");
    }

    private static boolean isBookStation(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020201");
    }

    private static boolean isBookSite(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020204");
    }

    private static boolean isOrderShop(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020407");
    }

    private static boolean isNotice(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040201");
    }

    private static boolean isRepair(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040202");
    }

    private static boolean isComplaint(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040203");
    }

    private static boolean isBusinessGift(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040108");
    }

    private static boolean isStationery(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A040304");
    }

    private static boolean isOfficeEquipment(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A040306");
    }

    private static boolean isAirCondition(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040109");
    }

    private static boolean isDrinkingWater(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040110");
    }

    public static boolean isPassCodeInvite(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M0301");
    }
    /**
     * True only when useQrCode is exactly "1"; null, empty and any other value give false.
     */
    public static boolean isShowPassCode(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null && !TextUtils.isEmpty(info.getUseQrCode()) && "1".equals(info.getUseQrCode());
    }

    /**
     * Looks up module M0508 in FunctionModel's singleton navigation data through getFuncModule.
     * Returns true only when that module exists and its busCode is exactly "1"; an absent module
     * gives false.
     */
    public static boolean isHideSearchIndustry(){

        RetFunctionModuleNavigate.FunctionModuleInfo info = FunctionModel.getFuncModule(FunctionModel.getInstance().getFuncNav(),"M0508");

        return info != null && !TextUtils.isEmpty(info.getBusCode()) && "1".equals(info.getBusCode());
    }

    /**
     * Uses the same M0508 lookup and busCode test as isHideSearchIndustry.
     */
    public static boolean isHideCodeCompany(){

        RetFunctionModuleNavigate.FunctionModuleInfo info = FunctionModel.getFuncModule(FunctionModel.getInstance().getFuncNav(),"M0508");

        return info != null && !TextUtils.isEmpty(info.getBusCode()) && "1".equals(info.getBusCode());
    }

    /**
     * Code M020301 overrides the url and isInternalCode arguments. It builds a WelfareBean from
     * the module's name, id, url, bus code and image, sets opentype "4" and opens
     * WelfareWebActivity. Any other module needs a non-null context and a non-empty url, otherwise
     * nothing opens.
     */
    private static void jumpHtml(RetFunctionModuleNavigate.FunctionModuleInfo info, Context context, String url, String title, boolean isInternalCode) {
        if ("M020301".equals(info.getCode())) {
            // 工作 餐饮
            WelfareBean welfareBean = new WelfareBean();
            welfareBean.setName(info.getName());
            welfareBean.setId(info.getId());
            welfareBean.setUrl(info.getUrl());
            welfareBean.setOpentype("4");
            welfareBean.setBusCode(info.getBusCode());
            welfareBean.setIconUrl(info.getImg());
            Intent intent = new Intent(context, WelfareWebActivity.class);
            intent.putExtra("key_model_parameters_detail", welfareBean);
            context.startActivity(intent);
        } else {
            // This guard covers only the HtmlActivity branch; the M020301 branch above does not
            // consult url.
            if (context == null || url == null || url.equals("")) {
                return;
            }
            Intent intent = new Intent(context, HtmlActivity.class);
            // Internal URLs are expanded by HtmlUtils.getFullUrl and external ones pass as given.
            // The title is the module name supplied by jumpto.
            intent.putExtra("key_home_detail_url", isInternalCode ? HtmlUtils.getFullUrl(url) : url);
            intent.putExtra("key_home_detail_title", title);
            // Plain substring test on the raw url. For example, "page.html?hideNav=1" sets the
            // action-bar extra to false. Without the marker no extra is added and HtmlActivity
            // decides on its own.
            if (url.contains("hideNav=1")) {
                intent.putExtra("key_html_show_action_bar", false);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shared target for every product-type code; the module travels to WelfareFoodActivity under
     * "key_service_jump_info". A null context, as from a fragment whose getActivity() returns
     * null, opens nothing.
     */
    private static void jumpProduct(Context context, RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(context, WelfareFoodActivity.class);
        intent.putExtra("key_service_jump_info", info);
        context.startActivity(intent);
    }

    /**
     * Returns false only for invite visitor (A020301), repair (M040202) and complaint (M040203).
     * Every other module is reported as ignored, and so is null info, because all three checks are
     * false for null.
     */
    public static boolean isIgnore(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return !(isInviteVisitor(info) || isRepair(info) || isComplaint(info));
    }
    public static boolean isIgnoreAuditting(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return false;
    }

    /**
     * Reads the installed version name through Utils.getVersionName. Returns true when
     * Utils.compareVersionName(current, required) returns zero or more.
     */
    public static boolean isSupportVersion(Context context,String version){
        String curVersion = Utils.getVersionName(context);
        LogUtils.e(TAG,"isSupportVersion:"+curVersion+","+version);
        return Utils.compareVersionName(curVersion, version) >= 0;
    }

    /**
     * Only the exact string "Y" counts as forbidden, so "y", "N", empty and null all give false.
     * The context is used only to read the version name for the log line.
     */
    public static boolean isForbidden(Context context,String isForbidden){
        String curVersion = Utils.getVersionName(context);
        LogUtils.e(TAG,"isSupportVersion:"+curVersion+","+isForbidden);
        return "Y".equals(isForbidden);
    }


    /**
     * Shows an update prompt. Only the left button (更新) opens the app's store page for this
     * package; the right one (忽略) just closes the dialog.
     */
    public static void jumpMarketDetail(final Context context) {
        // The dialog is built on the caller's context. The listener later reuses the same context
        // to read the package name and open the store page.
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(context);
        confirmDialog.setConfirmTitle("");
        confirmDialog.setConfirmInfo("\u53d1\u73b0\u65b0\u7248\u672c\uff0c\u8bf7\u524d\u53bb\u66f4\u65b0");
        confirmDialog.setConfirmButton("\u66f4\u65b0", "\u5ffd\u7565");
        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {

            @Override
            public void onConfirmClick(boolean ignore) {
                // A false flag is the update choice, and the store is opened for this app's own
                // package name.
                if (!ignore) {
                    MarketUtils.goToMarket(context, context.getPackageName());
                }
            }
        });
        confirmDialog.show();
    }
}
