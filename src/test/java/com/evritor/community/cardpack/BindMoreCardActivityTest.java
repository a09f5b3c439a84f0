/*
 * Drives the screen that lists the card types a user can bind, reached through
 * MyCardListActivity's bind button, against the seeded server. The first test reads the list
 * order, touches the letter side bar, and taps a row to check the Intent for BindOneCardActivity.
 * The second points the app at a backend whose data is null and expects the failed-load state;
 * after switching back to the server, a tap on that state reloads the five card types.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.sortlistview.SortSideBarVipCard;
import com.evritor.community.utils.ConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.backendAnswering;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BindMoreCardActivityTest extends ServerTestCase {

    @Test
    public void cardsByLetterWithTheSideBarAndATapOpensBinding() throws Exception {
        logIn();
        MyCardListActivity mine = Robolectric.buildActivity(MyCardListActivity.class).setup().get();
        mine.findViewById(R.id.btn_bind_new_card).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        BindMoreCardActivity activity = Robolectric.buildActivity(BindMoreCardActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_vip_card);
        // The test treats the adapter being set as the sign that the card types have arrived.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("绑定新卡", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        // 热门 first, then A, M, X and "#" last
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((CardTypeTwoBean.BusCardPackageBean) list.getAdapter().getItem(i)).getCardName();
        }
        // 星巴克会员卡 appears twice: once in the 热门 group and once under its letter X.
        assertEquals("[星巴克会员卡, 安踏会员卡, 麦当劳会员卡, 星巴克会员卡, 7-11便利卡]", java.util.Arrays.toString(names));

        SortSideBarVipCard sideBar = activity.findViewById(R.id.id_sidebar_vip_card);
        TextView tip = activity.findViewById(R.id.id_sidebar_dialog);
        long t = SystemClock.uptimeMillis();
        // With the bar split into five equal bands, 2.5/5 of the height is the middle of the third
        // band, the one expected to be M; for a height of 500, y is 250.
        float y = sideBar.getHeight() * 2.5f / 5;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("M", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the tip with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tip.getVisibility());

        // getView without a convertView builds the row fresh; position 2 is 麦当劳会员卡, whose id VC003
        // the Intent must carry.
        View row = list.getAdapter().getView(2, null, list);
        list.performItemClick(row, 2, 2);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindOneCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("bind", bind.getStringExtra("key_code_bind_type"));
        assertEquals("VC003", ((CardTypeTwoBean.BusCardPackageBean) bind.getSerializableExtra("key_code_card_bean")).getId());
    }

    @Test
    public void anEmptyAnswerIsAFailedLoadAndATapLoadsAgain() throws Exception {
        logIn();
        // This backend answers code 000 with data null, a success with nothing in it, which the
        // screen is expected to show as a failed load.
        ConfigUtils.SERVER_EWORK = backendAnswering("null");
        BindMoreCardActivity activity = Robolectric.buildActivity(BindMoreCardActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading_status).getVisibility());

        // Switched back before the tap, so the reload reaches the seeded server.
        ConfigUtils.SERVER_EWORK = server.url();
        activity.findViewById(R.id.layout_loading_status).performClick();
        ListView list = activity.findViewById(R.id.list_vip_card);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
    }
}
