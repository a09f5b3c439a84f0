/*
 * Walks BindOneCardActivity through binding a card. It covers the phone checks made before a code
 * is requested, the code request and countdown, a wrong and then an expired code, and finally a
 * successful bind and the card list that bind opens. The code is read from the server's stored
 * record, and its sentAt field is rewritten directly to age it, so no real waiting is needed.
 * click and toastIs are shared with MyCardListActivityTest.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.CardTypeTwoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindOneCardActivityTest extends ServerTestCase {

    /**
     * The idle before the click runs what a previous click posted, which re-enables clicks; the
     * idle after it runs what this click posted.
     */
    static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toastIs(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with the same text would pass at
        // once; every step here expects a text different from the one before it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkThePhoneSendTheCodeCheckItAndBind() throws Exception {
        logIn();
        CardTypeTwoBean.BusCardPackageBean bean = new Gson().fromJson("{\"id\":\"VC003\",\"cardName\":\"麦当劳会员卡\"}",
                CardTypeTwoBean.BusCardPackageBean.class);
        Intent intent = new Intent().putExtra("key_code_bind_type", "bind").putExtra("key_code_card_bean", bean);
        BindOneCardActivity activity = Robolectric.buildActivity(BindOneCardActivity.class, intent).setup().get();
        assertEquals("绑定麦当劳会员卡", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        EditText phone = activity.findViewById(R.id.enter_bind_phone_number);
        EditText code = activity.findViewById(R.id.enter_auth_code);
        TextView getAuth = activity.findViewById(R.id.btn_getauth_fragment_input_phone);

        click(getAuth);
        toastIs("请输入手机号码");
        phone.setText("1380000");
        click(getAuth);
        toastIs("请输入正确的手机号码");
        phone.setText("13900000009");
        click(getAuth);
        // A well-formed number that the server refuses for this bind, so no code is sent and the
        // button stays enabled.
        toastIs("绑卡手机号输入有误，请重新输入");
        assertTrue(getAuth.isEnabled());

        phone.setText("13800000001");
        click(getAuth);
        toastIs("验证码已发送,请注意查收");
        // The button stays disabled through the countdown that starts once the code is sent.
        assertFalse(getAuth.isEnabled());
        assertEquals("59s后重新获取", getAuth.getText().toString());
        String sent = server.find("cardAuthCodes", "phone", "13800000001").get("code").getAsString();

        // Picks a code sure to differ from the sent one: 000000, or 111111 if 000000 is what was
        // sent.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        click(activity.findViewById(R.id.btn_commit_bind_number));
        toastIs("验证码错误");
        // Backdating sentAt by ten minutes makes the correct code count as expired, so the
        // server's validity window is shorter than that.
        server.find("cardAuthCodes", "phone", "13800000001").addProperty("sentAt", System.currentTimeMillis() - 10 * 60 * 1000);
        code.setText(sent);
        click(activity.findViewById(R.id.btn_commit_bind_number));
        toastIs("验证码已过期，请重新获取");

        // Resetting sentAt to now makes the same code valid again, so the next commit binds.
        server.find("cardAuthCodes", "phone", "13800000001").addProperty("sentAt", System.currentTimeMillis());
        click(activity.findViewById(R.id.btn_commit_bind_number));
        waitUntil(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Result code 1 is what the screen sets after a successful bind.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertNotNull(server.find("userCards", "cardId", "VC003"));

        Intent list = shadowOf(activity).getNextStartedActivity();
        MyCardListActivity mine = Robolectric.buildActivity(MyCardListActivity.class, list).setup().get();
        android.widget.LinearLayout rows = mine.findViewById(R.id.ll_my_card_list);
        // Two rows are expected: the card the seed already binds, then the new one second, shown
        // by its short name.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("麦当劳", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name_my_card)).getText().toString());
    }
}
