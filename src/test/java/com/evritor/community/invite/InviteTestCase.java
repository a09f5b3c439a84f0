package com.evritor.community.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.models.LoginModel;
import com.evritor.community.views.WheelView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invitation screens as the user works them: logged in as 张三 (U001), a form filled in
 * through the views, the time picked on the wheels and the address chosen from the server's list.
 */
public abstract class InviteTestCase extends ServerTestCase {

    /**
     * Each test starts logged in as U001; the invitation screens and the server calls they make
     * need that session.
     */
    @Before
    public void logIn() throws Exception {
        LoginModel.getInstance().login("13800000001", "123456");
        // The log-in finishes asynchronously, so wait for the model to report it before any screen
        // is opened.
        waitUntil(() -> LoginModel.getInstance().isLogin());
    }

    /** A click as the user makes it: later than the last one (Utils.isFastDoubleClick), then what it posted runs. */
    static void click(View view) {
        // Moving the main clock on by a second keeps this click from being dropped as a fast
        // double click of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted to the main looper, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NewInviteActivity openInvite() {
        return Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    /** Picks day (0 today) hh:mm on the time dialog. */
    static void pickTime(Activity activity, int day, int hour, int minute) {
        click(activity.findViewById(R.id.id_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_day_date_picker)).setSeletion(day);
        ((WheelView) dialog.findViewById(R.id.wv_hour_date_picker)).setSeletion(hour);
        ((WheelView) dialog.findViewById(R.id.wv_minute_date_picker)).setSeletion(minute / 10);
        click(dialog.findViewById(R.id.btn_confirm_date_picker));
    }

    /** Chooses the first of the user's visit addresses, as ChooseVisitAddrActivity answers. */
    static void pickFirstAddress(Activity activity) throws Exception {
        click(activity.findViewById(R.id.id_address));
        // The address screen is not run by itself: build it from the intent the form started, then
        // hand its result back by hand.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseVisitAddrActivity choose = Robolectric.buildActivity(ChooseVisitAddrActivity.class, intent).setup().get();
        LinearLayout list = choose.findViewById(R.id.lly_visit_addr_list);
        // The list is filled from the server's answer, so wait for the first row before clicking
        // it.
        waitUntil(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        shadowOf(activity).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // This is the first of U001's visit addresses on the server.
        assertEquals("科技园1栋101", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }

    /** Name, phone, cause, the time (day at hh:mm) and the first address. */
    static void fillForm(Activity activity, String guest, int day, int hour, int minute) throws Exception {
        ((EditText) activity.findViewById(R.id.et_guest_name)).setText(guest);
        ((EditText) activity.findViewById(R.id.et_guest_phone)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.et_cause)).setText("洽谈业务");
        pickTime(activity, day, hour, minute);
        pickFirstAddress(activity);
    }
}
