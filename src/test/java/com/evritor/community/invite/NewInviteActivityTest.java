package com.evritor.community.invite;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewInviteActivityTest extends InviteTestCase {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void createInvitationChecksEachFieldAndOpensThePass() throws Exception {
        NewInviteActivity activity = openInvite();
        Button save = activity.findViewById(R.id.btn_change_project);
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
        phone.setText("021-12345678");
        click(save);
        assertEquals(activity.getString(R.string.invite_hint_cause), toast());
        ((EditText) activity.findViewById(R.id.et_cause)).setText("洽谈业务");
        click(save);
        assertEquals(activity.getString(R.string.hint_null_visit_time), toast());

        pickTime(activity, 0, 0, 0);
        assertTrue(toast().startsWith("到访时间最早为："));
        pickTime(activity, 3, 12, 30);
        TextView time = activity.findViewById(R.id.tv_time);
        assertTrue(time.getText().toString().endsWith(" 12:30"));
        click(save);
        assertEquals(activity.getString(R.string.hint_null_visit_addr), toast());
        pickFirstAddress(activity);
        assertTrue(save.isEnabled());

        // The server's clock ahead of this phone's: the time has passed there.
        server.table("serverClock").get(0).getAsJsonObject().addProperty("aheadMinutes", 60 * 24 * 10);
        try {
            click(save);
            waitUntil(() -> "到访时间小于服务器当前时间".equals(toast()));
        } finally {
            server.table("serverClock").get(0).getAsJsonObject().addProperty("aheadMinutes", 0);
        }

        click(save);
        waitUntil(activity::isFinishing);
        Intent pass = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), pass.getComponent().getClassName());
        JsonObject stored = server.find("invitations", "id", pass.getStringExtra("SUBID"));
        assertEquals("王五", stored.get("guest").getAsString());
        assertEquals("021-12345678", stored.get("contactPhone").getAsString());
        assertEquals(time.getText().toString(), stored.get("subscribeTime").getAsString());
        assertEquals("O001", stored.get("unitId").getAsString());
        assertEquals("0", stored.get("concierge").getAsString());
        assertEquals(100, shadowOf(activity).getResultCode());
    }
}
