/*
 * Unbinds the seed's only card from MyCardListActivity. The row's unbind link opens
 * BindOneCardActivity in unbind mode, and the code the server stored is read back and entered.
 * After success, the result is delivered to the list by hand, and the list reloads and shows its
 * empty state. Robolectric does not route results between activities by itself, hence
 * receiveResult.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.cardpack.BindOneCardActivityTest.click;
import static com.evritor.community.cardpack.BindOneCardActivityTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyCardListActivityTest extends ServerTestCase {

    @Test
    public void unbindACardWithTheCodeAndTheListIsEmpty() throws Exception {
        logIn();
        MyCardListActivity mine = Robolectric.buildActivity(MyCardListActivity.class).setup().get();
        LinearLayout rows = mine.findViewById(R.id.ll_my_card_list);
        // The seed gives the demo account exactly one bound card.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("安踏", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name_my_card)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_unbind_my_card).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();

        BindOneCardActivity activity = Robolectric.buildActivity(BindOneCardActivity.class, intent).setup().get();
        assertEquals("解绑安踏", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        ((EditText) activity.findViewById(R.id.enter_bind_phone_number)).setText("13800000001");
        click(activity.findViewById(R.id.btn_getauth_fragment_input_phone));
        toastIs("验证码已发送,请注意查收");
        String sent = server.find("cardAuthCodes", "phone", "13800000001").get("code").getAsString();
        ((EditText) activity.findViewById(R.id.enter_auth_code)).setText(sent);
        click(activity.findViewById(R.id.btn_commit_bind_number));
        waitUntil(activity::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // VC002 is the card behind that row, and the server must no longer hold it.
        assertNull(server.find("userCards", "cardId", "VC002"));
        // no card left: back to the list only
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Delivers the same Intent and the result code the screen set, as the framework would on
        // return, so the list loads again.
        shadowOf(mine).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        waitUntil(() -> "暂无会员卡，快去绑定吧".equals(((TextView) mine.findViewById(R.id.tv_load_state)).getText().toString()));
        // No rows remain, and the loading status layout carries the empty message instead.
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_loading_status).getVisibility());
    }
}
