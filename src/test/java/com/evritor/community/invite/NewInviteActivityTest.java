/*
 * Drives NewInviteActivity through InviteTestCase's helpers against the test server, and after
 * each save checks what the server stored. One test walks the save button through each missing or
 * bad field in turn, then past a server clock set ahead, to the pass screen. The others switch on
 * the concierge service, fill in parking and the LED welcome on their own screens, leave the fee
 * unpaid or pay it, and delete an unpaid order, including a read-only copy opened after the login
 * token was replaced. The concierge orders use days 5 to 8. Several checks take the newest
 * invitation as the last entry of the invitations table.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetSubDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.alipay.sdk.app.PayTask;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.LimitEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewInviteActivityTest extends InviteTestCase {

    /**
     * Robolectric's record of the most recent toast text; null if none was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void createInvitationChecksEachFieldAndOpensThePass() throws Exception {
        NewInviteActivity activity = openInvite();
        Button save = activity.findViewById(R.id.btn_change_project);
        // performClick runs the click listener even on a disabled view, so each click below still
        // reaches the activity's checks, which toast the first field that is still missing or
        // invalid.
        assertFalse(save.isEnabled());

        click(save);
        assertEquals(activity.getString(R.string.hint_null_guest_name), toast());
        ((EditText) activity.findViewById(R.id.et_guest_name)).setText("王五");
        click(save);
        assertEquals(activity.getString(R.string.invite_hint_guest_tel), toast());
        EditText phone = activity.findViewById(R.id.et_guest_phone);
        phone.setText("12345");
        click(save);
        assertEquals(activity.getString(R.string.invite_hint_valid_tel), toast());
        // Five digits are refused as invalid, while a landline with an area code and a dash
        // passes: the next toast asks for the cause instead.
        phone.setText("021-12345678");
        click(save);
        assertEquals(activity.getString(R.string.invite_hint_cause), toast());
        ((EditText) activity.findViewById(R.id.et_cause)).setText("洽谈业务");
        click(save);
        assertEquals(activity.getString(R.string.hint_null_visit_time), toast());

        // Day 0 at 00:00 is earlier than allowed, so the picker is answered with a toast giving
        // the earliest allowed time.
        pickTime(activity, 0, 0, 0);
        assertTrue(toast().startsWith("到访时间最早为："));
        // Three days ahead at 12:30; pickTime turns the minute wheel to 30 / 10 = 3, and the time
        // field then ends with " 12:30".
        pickTime(activity, 3, 12, 30);
        TextView time = activity.findViewById(R.id.tv_time);
        assertTrue(time.getText().toString().endsWith(" 12:30"));
        click(save);
        assertEquals(activity.getString(R.string.hint_null_visit_addr), toast());
        pickFirstAddress(activity);
        // The button is enabled only after the last field, the address, is set.
        assertTrue(save.isEnabled());

        // The server's clock ahead of this phone's: the time has passed there.
        server.table("serverClock").get(0).getAsJsonObject().addProperty("aheadMinutes", 60 * 24 * 10);
        // The finally puts the offset back to 0 even if the wait times out, so later saves are not
        // judged against a clock 60 * 24 * 10 = 14400 minutes (ten days) ahead.
        try {
            click(save);
            waitUntil(() -> "到访时间小于服务器当前时间".equals(toast()));
        } finally {
            server.table("serverClock").get(0).getAsJsonObject().addProperty("aheadMinutes", 0);
        }

        // With the clocks in step again the save succeeds: the activity finishes, starts the pass
        // screen with the new invitation's id in SUBID and returns result code 100.
        click(save);
        waitUntil(activity::isFinishing);
        Intent pass = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), pass.getComponent().getClassName());
        JsonObject stored = server.find("invitations", "id", pass.getStringExtra("SUBID"));
        assertEquals("王五", stored.get("guest").getAsString());
        assertEquals("021-12345678", stored.get("contactPhone").getAsString());
        // The stored visit time is exactly the string the time field shows, and concierge is "0"
        // because the switch was never touched.
        assertEquals(time.getText().toString(), stored.get("subscribeTime").getAsString());
        assertEquals("O001", stored.get("unitId").getAsString());
        assertEquals("0", stored.get("concierge").getAsString());
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    /** The LED welcome text through LEDScreenActivity, as the concierge rows open it. */
    private static void enterWelcome(NewInviteActivity activity, String welcome) {
        click(activity.findViewById(R.id.id_led_sreen));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LEDScreenActivity led = Robolectric.buildActivity(LEDScreenActivity.class, intent).setup().get();
        Button confirm = led.findViewById(R.id.btn_change_project);
        LimitEditText text = led.findViewById(R.id.et_welcomes);
        // Confirm stays disabled for empty or whitespace-only text and is enabled once real text
        // is typed.
        assertFalse(confirm.isEnabled());
        text.getEditText().setText("   ");
        assertFalse(confirm.isEnabled());
        text.getEditText().setText(welcome);
        assertTrue(confirm.isEnabled());
        click(confirm);
        // receiveResult passes the LED screen's result code and intent to the invite screen's
        // onActivityResult, which is how the welcome text gets back.
        shadowOf(activity).receiveResult(intent, shadowOf(led).getResultCode(), shadowOf(led).getResultIntent());
    }

    /** A concierge invitation on that day at 10:00, saved; the fee dialog is showing. */
    private static BaseConfirmDialog createConciergeOrder(NewInviteActivity activity, int day) throws Exception {
        // 10:00 is inside the concierge service hours, unlike 12:00 in the next test.
        fillForm(activity, "赵六", day, 10, 0);
        click(activity.findViewById(R.id.cb_concierge_switch));
        // The parking and LED rows appear only once the switch's check has finished, which happens
        // asynchronously, so the test waits for them.
        waitUntil(() -> activity.findViewById(R.id.id_led_sreen).getVisibility() == View.VISIBLE);
        enterWelcome(activity, "欢迎赵总莅临");
        click(activity.findViewById(R.id.btn_change_project));
        // The save goes to the server before the fee dialog appears, so the test waits until that
        // dialog is actually showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        return (BaseConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void conciergeChecksHoursAndParkingAndStoresTheExtras() throws Exception {
        NewInviteActivity activity = openInvite();
        fillForm(activity, "赵六", 5, 12, 0);
        click(activity.findViewById(R.id.cb_concierge_switch));
        // At 12:00 the switch is refused with an alert that lists the service hours, and the extra
        // rows are not shown.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("以下服务时间才能预约"));

        pickTime(activity, 5, 10, 0);
        click(activity.findViewById(R.id.cb_concierge_switch));
        waitUntil(() -> activity.findViewById(R.id.id_reserved_parking).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_special_service).getVisibility());
        Button save = activity.findViewById(R.id.btn_change_project);
        // Once the concierge rows appear, save is disabled again; it is enabled after both parking
        // and the welcome are filled in below.
        assertFalse(save.isEnabled());

        click(activity.findViewById(R.id.id_reserved_parking));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class, intent).setup().get();
        ((EditText) parking.findViewById(R.id.et_car_num)).setText("粤b12345");
        click(parking.findViewById(R.id.btn_change_project));
        shadowOf(activity).receiveResult(intent, shadowOf(parking).getResultCode(), shadowOf(parking).getResultIntent());
        enterWelcome(activity, "欢迎赵总莅临");
        assertTrue(save.isEnabled());

        click(save);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseConfirmDialog);
        TextView fee = ShadowDialog.getLatestDialog().findViewById(R.id.tv_info_dialog_confirm);
        // The fee dialog opens with a charge of 50.00 per visit.
        assertTrue(fee.getText().toString().startsWith("礼宾服务费50.00元/次"));
        // The newest row holds concierge "1", the welcome text as remark and payStatus "0", since
        // nothing has been paid yet.
        JsonObject stored = server.table("invitations").get(server.table("invitations").size() - 1).getAsJsonObject();
        assertEquals("1", stored.get("concierge").getAsString());
        assertEquals("粤B12345", stored.get("park").getAsString());
        assertEquals("欢迎赵总莅临", stored.get("remark").getAsString());
        assertEquals("1", stored.get("lift").getAsString());
        assertEquals("0", stored.get("payStatus").getAsString());

        // The day's only concierge space is taken now.
        NewInviteActivity second = openInvite();
        fillForm(second, "钱七", 5, 10, 30);
        // The same day at 10:30 now fails with the spaces-full toast, and the parking row stays
        // gone.
        click(second.findViewById(R.id.cb_concierge_switch));
        waitUntil(() -> "车位已满".equals(toast()));
        assertEquals(View.GONE, second.findViewById(R.id.id_reserved_parking).getVisibility());
    }

    @Test
    public void payConciergeFeeUnpaidStaysPayablePaidOpensThePass() throws Exception {
        NewInviteActivity activity = openInvite();
        BaseConfirmDialog dialog = createConciergeOrder(activity, 6);
        // The dialog's right button starts the payment screen, which shows the same 50.00 fee.
        click(dialog.findViewById(R.id.btn_right_dialog_confirm));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), intent.getComponent().getClassName());
        SelectPaymentMethodActivity pay = Robolectric.buildActivity(SelectPaymentMethodActivity.class, intent).setup().get();
        assertEquals("¥50.00", ((TextView) pay.findViewById(R.id.tv_price_pay)).getText().toString());

        // PayTask's paid flag is still false, so this payment ends with the not-complete toast.
        click(pay.findViewById(R.id.btn_confirm_pay));
        waitUntil(() -> pay.getString(R.string.pay_not_complete).equals(toast()));
        shadowOf(activity).receiveResult(intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // peekNextStartedActivity leaves the queue unchanged; after the failed payment, either
        // nothing was started or it was not the pass. The operate row stays visible and payStatus
        // stays "0".
        Intent last = shadowOf(activity).peekNextStartedActivity();
        assertTrue(last == null || !InviteDetailActivity.class.getName().equals(last.getComponent().getClassName()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_operate).getVisibility());
        JsonObject stored = server.table("invitations").get(server.table("invitations").size() - 1).getAsJsonObject();
        assertEquals("0", stored.get("payStatus").getAsString());

        // The finally turns the paid flag off again even if the wait fails, so later payments
        // still fail by default.
        PayTask.setPaid(true);
        try {
            click(pay.findViewById(R.id.btn_confirm_pay));
            waitUntil(pay::isFinishing);
        } finally {
            PayTask.setPaid(false);
        }
        // The successful payment's result makes the invite screen open the pass for this same
        // invitation and finish. The row object read earlier now shows payStatus "1".
        shadowOf(activity).receiveResult(intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent pass = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals(stored.get("id").getAsString(), pass.getStringExtra("SUBID"));
        assertEquals("1", stored.get("payStatus").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteUnpaidOrderAfterConfirmAndLoginTimeout() throws Exception {
        NewInviteActivity activity = openInvite();
        // The dialog's left button leaves the fee unpaid, and the screen stays open as the
        // invitation details.
        click(createConciergeOrder(activity, 7).findViewById(R.id.btn_left_dialog_confirm));
        assertEquals("邀请详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        int before = server.table("invitations").size();

        // Cancel asks for confirmation first. Confirming deletes the order: a success toast,
        // result code 100, and one row fewer on the server.
        click(activity.findViewById(R.id.btn_cancel));
        BaseConfirmDialog confirm = (BaseConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("要删除订单吗？", ((TextView) confirm.findViewById(R.id.tv_info_dialog_confirm)).getText().toString());
        click(confirm.findViewById(R.id.btn_right_dialog_confirm));
        waitUntil(activity::isFinishing);
        assertEquals("删除订单成功", toast());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(before - 1, server.table("invitations").size());

        // Another order opened read-only (LOCK) after the token ran out on the server.
        createConciergeOrder(openInvite(), 8).dismiss();
        // deepCopy keeps the server's own row unchanged while the copy gets actualId set to its
        // payId and is passed in as SUBDETAILS.
        JsonObject row = server.table("invitations").get(server.table("invitations").size() - 1).getAsJsonObject().deepCopy();
        row.add("actualId", row.get("payId"));
        // The cached token is replaced with one the server never issued, so the next request is
        // refused.
        CacheUtils.setLoginInfo(new Gson().fromJson("{\"token\":\"stale\",\"userId\":\"U001\"}", RetLogin.LoginInfo.class));
        Intent locked = new Intent(RuntimeEnvironment.getApplication(), NewInviteActivity.class)
                .putExtra("LOCK", true).putExtra("SUBSTATUS", "1")
                .putExtra("SUBDETAILS", new Gson().fromJson(row, RetSubDetails.SubDetailsInfo.class));
        // With LOCK and SUBSTATUS "1" the screen opens already filled from the row.
        NewInviteActivity late = Robolectric.buildActivity(NewInviteActivity.class, locked).setup().get();
        assertEquals("赵六", ((EditText) late.findViewById(R.id.et_guest_name)).getText().toString());
        // This time the delete is refused: a login-timeout toast, then the login screen. The row
        // count is back at before: one row was deleted above and one added since.
        click(late.findViewById(R.id.btn_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right_dialog_confirm));
        waitUntil(() -> late.getString(R.string.error_login_timeout).equals(toast()));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, server.table("invitations").size());
    }
}
