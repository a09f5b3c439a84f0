package com.evritor.community.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetLogin;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.push.ParserPushData;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * The values of this run that requests and screens share: the device and app version sent with
 * every request, the logged-in user that the last log-in returned, the current project and the
 * user's identity states.
 */
public class CacheUtils {

    // 认证状态, as the server gives them for each identity
    private static final String STATE_NONE = "0";
    /**
     * Only "0", "1" and "2" are named; any other status, such as "4", is neither passed nor under
     * review.
     */
    private static final String STATE_PASS = "1";
    private static final String STATE_AUDITTING = "2";

    private static String sDeviceID;
    private static String sAppVersion;
    private static RetLogin.LoginInfo sLoginInfo;
    /**
     * Starts as "" rather than null, and setProjectId keeps it so.
     */
    private static String sProjectId = "";
    private static String sProjectName = "";
    private static String sLocationCity;
    private static ParserPushData.PushInfo sPushInfo;
    private static IndentityModle sIndentityModle;
    private static AreaNode sAreaNode;
    private static String sTrolleyNumber = "";

    /**
     * The identity states of the user: owner (UIT001), staff (UIT002) and other (UIT003, which
     * UIT004 shares), each "0" none, "1" passed, "2" under review, "4" refused.
     */
    public static class IndentityModle {
        /**
         * A state the server never sent stays "0" (none).
         */
        private String stateUIT001 = STATE_NONE;
        private String stateUIT002 = STATE_NONE;
        private String stateUIT003 = STATE_NONE;

        public void setStateUIT001(String stateUIT001) {
            this.stateUIT001 = stateUIT001;
        }

        public void setStateUIT002(String stateUIT002) {
            this.stateUIT002 = stateUIT002;
        }

        public void setStateUIT003(String stateUIT003) {
            this.stateUIT003 = stateUIT003;
        }
    }

    public static void setDeviceID(String deviceID) {
        sDeviceID = deviceID;
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    /**
     * Kept after a log-in; null when nobody is logged in. A new user's identity states are not
     * known until they are fetched again.
     */
    public static void setLoginInfo(RetLogin.LoginInfo loginInfo) {
        sLoginInfo = loginInfo;
        // Dropping the old states means checkIdentityStatus treats the new user as under review
        // until setIdentityState runs.
        sIndentityModle = null;
    }

    public static RetLogin.LoginInfo getLoginInfo() {
        return sLoginInfo;
    }

    /**
     * 个人资料里改过的姓名, shown as the user's name from now on.
     */
    public static void setLoginInfoName(String name) {
        if (sLoginInfo != null) {
            sLoginInfo.setUserName(name);
        }
    }

    public static String getToken() {
        // The token is "" rather than null when nobody is logged in, so it can go straight into
        // query parameters and request params.
        return sLoginInfo == null ? "" : sLoginInfo.getToken();
    }

    public static String getUserId() {
        return sLoginInfo == null ? "" : sLoginInfo.getUserId();
    }

    public static String getStatus() {
        // Unlike the token and user id, this is null when nobody is logged in.
        return sLoginInfo == null ? null : sLoginInfo.getStatus();
    }

    public static void setStatus(String status) {
        if (sLoginInfo != null) {
            sLoginInfo.setStatus(status);
        }
    }

    /**
     * 企业账号: such accounts may not hand in identity papers. Personal accounts are registered in
     * the app with their phone number, so a logged-in account that is not a phone number was
     * issued to a company.
     */
    public static boolean isEnterpriseAccount() {
        // With nobody logged in, this is never an enterprise account, whatever account is saved.
        if (sLoginInfo == null) {
            return false;
        }
        // This reads the saved account, not sLoginInfo. An empty saved account counts as personal.
        String account = Utils.getAccountInfo(MyApplication.getInstance())[0];
        return !TextUtils.isEmpty(account) && !Utils.isMobileNO(account);
    }

    /**
     * The current project; "" when none is chosen.
     */
    public static String getProjectId() {
        return sProjectId;
    }

    /**
     * Also kept as the user's project, which the next start picks up again
     * (PreferencesUtils.getUserProjectId).
     */
    public static void setProjectId(String projectId) {
        // Null is stored and saved as "", so getProjectId never returns null.
        sProjectId = projectId == null ? "" : projectId;
        PreferencesUtils.putUserProjectId(MyApplication.getInstance(), sProjectId);
    }

    /**
     * 已选的通行区域: a project with the places under it that were chosen; null when none.
     */
    public static AreaNode getAreaNode() {
        return sAreaNode;
    }

    public static void setAreaNode(AreaNode areaNode) {
        sAreaNode = areaNode;
    }

    public static void setProjectName(String projectName) {
        // Null becomes "", the same as the project id.
        sProjectName = projectName == null ? "" : projectName;
        PreferencesUtils.putUserProjectName(MyApplication.getInstance(), sProjectName);
    }

    /**
     * 购物车里的件数, as the server last said; "" when none.
     */
    public static String getTrolleyNumber() {
        return sTrolleyNumber;
    }

    public static void setTrolleyNumber(String trolleyNumber) {
        // Null becomes "", so callers can show the count without a null check.
        sTrolleyNumber = trolleyNumber == null ? "" : trolleyNumber;
    }

    /**
     * 定位到的城市
     */
    public static String getLoacationCtivty() {
        return sLocationCity;
    }

    public static void setLoacationCtivty(String city) {
        sLocationCity = city;
    }

    /**
     * A push that came before the home screen could take it; null when none waits.
     */
    public static ParserPushData.PushInfo getPushInfo() {
        return sPushInfo;
    }

    public static void setPushInfo(ParserPushData.PushInfo pushInfo) {
        sPushInfo = pushInfo;
    }

    /**
     * The identity states, made on first use when none were fetched yet.
     */
    public static IndentityModle getIndentityModle() {
        // A model made here has every state at "0". A check after it goes to the certification
        // prompt, not to "under review".
        if (sIndentityModle == null) {
            sIndentityModle = new IndentityModle();
        }
        return sIndentityModle;
    }

    /**
     * The latest identity states from the server; UIT004 counts as UIT003.
     */
    public static void setIdentityState(List<RetLogin.CustIdentity> identityList) {
        // A fresh model replaces the old one whole, so an identity missing from the list drops
        // back to "0".
        IndentityModle modle = new IndentityModle();
        if (identityList != null) {
            for (RetLogin.CustIdentity identity : identityList) {
                // A null item or one without a status is skipped, and its identity keeps "0".
                if (identity == null || identity.getStatus() == null) {
                    continue;
                }
                if ("UIT001".equals(identity.getIdentity())) {
                    modle.setStateUIT001(identity.getStatus());
                } else if ("UIT002".equals(identity.getIdentity())) {
                    modle.setStateUIT002(identity.getStatus());
                } else if ("UIT003".equals(identity.getIdentity()) || "UIT004".equals(identity.getIdentity())) {
                    modle.setStateUIT003(identity.getStatus());
                }
            }
        }
        // The model is published only once the loop is done, so a check never sees a half-filled
        // one.
        sIndentityModle = modle;
    }

    /**
     * The identity check without dialogs: passed or under review, as checkIdentityStatus below.
     */
    public static void checkIdentityStatus(IPassListener listener) {
        // An identity that is neither passed nor under review calls neither method, and nothing
        // happens. An "other"-only pass also calls neither.
        if (isIdentityPass()) {
            listener.onIdentityPass();
        } else if (isIdentityAuditting()) {
            listener.onIdentyAuditting();
        }
    }

    /**
     * 身份校验 before a service that needs a certified identity. An owner or staff identity passed:
     * onIdentityPass. Only an "other" identity passed: the UIT003 notice, which such users can't
     * go past. Any identity under review, or states not fetched yet: onIdentyAuditting, where the
     * callers ask the home screen for the latest states ("type_get_latest_status") and check
     * again. No identity at all: the prompt that leads to certification.
     */
    public static void checkIdentityStatus(Activity activity, PromptDialog promptDialog,
                                           NoticeUIT003Dialog noticeUIT003Dialog, IPassListener listener) {
        // No dialog can be shown on a missing or finishing activity, so nothing happens and no
        // listener is called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isIdentityPass()) {
            listener.onIdentityPass();
        } else if (sIndentityModle != null && STATE_PASS.equals(sIndentityModle.stateUIT003)) {
            noticeUIT003Dialog.show();
        } else if (isIdentityAuditting()) {
            listener.onIdentyAuditting();
        } else if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    private static boolean isIdentityPass() {
        return sIndentityModle != null && (STATE_PASS.equals(sIndentityModle.stateUIT001)
                || STATE_PASS.equals(sIndentityModle.stateUIT002));
    }

    private static boolean isIdentityAuditting() {
        // Null counts as under review, so callers fetch the states and check again instead of
        // prompting.
        return sIndentityModle == null || STATE_AUDITTING.equals(sIndentityModle.stateUIT001)
                || STATE_AUDITTING.equals(sIndentityModle.stateUIT002)
                || STATE_AUDITTING.equals(sIndentityModle.stateUIT003);
    }

    /**
     * 公共参数: the platform, app version and device sent with every request.
     */
    public static void addStatParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("platform", "android"));
        // Both values stay null until setAppVersion/setDeviceID run, and they are then sent as
        // null.
        params.add(new BasicNameValuePair("appVersion", sAppVersion));
        params.add(new BasicNameValuePair("deviceId", sDeviceID));
    }
}
