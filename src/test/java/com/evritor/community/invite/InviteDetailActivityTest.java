/*
 * Covers the visitor pass screen reached through the invite flow that InviteTestCase provides. One
 * helper opens a pass from just its SUBID extra. Another files a new invitation, follows the
 * intent the invite screen starts, and waits until the details and a bitmap QR are shown. One test
 * checks every field against the stored invitation, then checks an expired pass and a missing one
 * that fails to load and can be retried. The other test works the share dialog: two targets report
 * being unavailable, mail succeeds once a handler is registered, and the last choice saves to the
 * gallery.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.dialog.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteDetailActivityTest extends InviteTestCase {

    private static InviteDetailActivity openPass(String subId) throws Exception {
        // Builds the screen from an intent that carries only the invitation id under SUBID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteDetailActivity.class).putExtra("SUBID", subId);
        return Robolectric.buildActivity(InviteDetailActivity.class, intent).setup().get();
    }

    /** A new invitation made on the invite screen; its pass as the invite screen opens it. */
    private static InviteDetailActivity inviteAndOpenPass() throws Exception {
        NewInviteActivity invite = openInvite();
        fillForm(invite, "王五", 2, 15, 0);
        // On the invite screen this button submits the form. The screen then finishes and starts
        // the pass screen.
        click(invite.findViewById(R.id.btn_change_project));
        waitUntil(invite::isFinishing);
        Intent intent = shadowOf(invite).getNextStartedActivity();
        InviteDetailActivity pass = Robolectric.buildActivity(InviteDetailActivity.class, intent).setup().get();
        // The pass loads asynchronously, so the wait needs both the visible details container and
        // a decoded QR bitmap.
        waitUntil(() -> pass.findViewById(R.id.id_container).getVisibility() == View.VISIBLE
                && ((ImageView) pass.findViewById(R.id.iv_invite_qrcode)).getDrawable() instanceof BitmapDrawable);
        return pass;
    }

    private static String text(InviteDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void visitorPassShowsTheInvitationExpiredOneAndFailure() throws Exception {
        InviteDetailActivity pass = inviteAndOpenPass();
        JsonObject stored = server.find("invitations", "id", pass.getIntent().getStringExtra("SUBID"));
        // The first ten characters of subscribeTime give the visit day that both time lines are
        // built from.
        String day = stored.get("subscribeTime").getAsString().substring(0, 10);
        assertEquals(stored.get("qrNum").getAsString(), text(pass, R.id.tv_invite_code));
        // The pass is valid until 23:59 of the visit day.
        assertEquals("有效期至：" + day + " 23:59", text(pass, R.id.tv_invite_definite_time));
        assertEquals("园区科技有限公司", text(pass, R.id.tv_addr_company));
        assertEquals("科技园1栋101", text(pass, R.id.tv_addr_name));
        assertEquals("到访时间：" + day + " 15:00", text(pass, R.id.tv_invite_visit_time));
        assertEquals("洽谈业务", text(pass, R.id.tv_cause));
        assertEquals("张三(13800000001)", text(pass, R.id.tv_invite_contact));
        // On a live pass the bottom button is shown and labelled as the share button.
        assertEquals(View.VISIBLE, pass.findViewById(R.id.btn_change_project).getVisibility());
        assertEquals("分享", text(pass, R.id.btn_change_project));

        // I900 is a stub invitation that has already expired. Its code and validity lines show
        // expired text, and the share button is hidden but keeps its space.
        InviteDetailActivity expired = openPass("I900");
        waitUntil(() -> expired.findViewById(R.id.id_container).getVisibility() == View.VISIBLE);
        assertEquals("已过期", text(expired, R.id.tv_invite_code));
        assertEquals("通行证已经过期", text(expired, R.id.tv_invite_definite_time));
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.btn_change_project).getVisibility());

        // I404 has no stub row, so loading fails. Tapping the status area shows the loading text
        // again and then fails once more.
        InviteDetailActivity missing = openPass("I404");
        waitUntil(() -> missing.getString(R.string.load_state_data_fail).equals(text(missing, R.id.tv_load_state)));
        click(missing.findViewById(R.id.layout_loading_status));
        assertEquals(missing.getString(R.string.load_state_loading), text(missing, R.id.tv_load_state));
        waitUntil(() -> missing.getString(R.string.load_state_data_fail).equals(text(missing, R.id.tv_load_state)));
    }

    @Test
    public void shareOrSaveThePass() throws Exception {
        InviteDetailActivity pass = inviteAndOpenPass();
        int[] items = {R.id.tv_share_mms, R.id.tv_share_wechat, R.id.tv_share_email, R.id.tv_share_save_gallery};
        String[] toasts = {"你的设备没插卡或不支持短信功能", "您还没有安装微信，无法使用此功能"};
        // The dialog is reopened for each choice. On the test device the first two targets both
        // answer with a toast saying they cannot be used.
        for (int i = 0; i < toasts.length; i++) {
            click(pass.findViewById(R.id.btn_change_project));
            click(ShadowDialog.getLatestDialog().findViewById(items[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }

        // A mail app on the phone takes the pass as an attachment.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        // Registering a handler for a PNG send lets the mail choice resolve to an activity and
        // start it.
        shadowOf(pass.getPackageManager()).addResolveInfoForIntent(send, mail);
        click(pass.findViewById(R.id.btn_change_project));
        click(ShadowDialog.getLatestDialog().findViewById(items[2]));
        Intent started = shadowOf(pass).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        // The pass image is written to a file whose URI is sent as the stream. A nonzero length
        // shows the file was written.
        File shared = new File(((android.net.Uri) started.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.length() > 0);

        click(pass.findViewById(R.id.btn_change_project));
        click(ShadowDialog.getLatestDialog().findViewById(items[3]));
        assertEquals("保存到相册成功!", ShadowToast.getTextOfLatestToast());
        // Saving puts a file with the same name into the public Pictures folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), shared.getName()).exists());
    }
}
