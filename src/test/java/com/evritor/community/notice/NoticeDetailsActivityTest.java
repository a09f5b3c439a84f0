/*
 * Opens NoticeDetailsActivity with an id the server does not have yet and expects the failure
 * state. The test then adds a notice with that id, taps to retry, and checks the title, time,
 * company and content shown, along with the scroll view. The notice is read again on the retry, so
 * the row added after opening is the one displayed.
 */
package com.evritor.community.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

public class NoticeDetailsActivityTest extends ServerTestCase {

    private String text(NoticeDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void failureOffersRetryAndTheRetryShowsTheNotice() throws Exception {
        logIn();
        // No stored notice has id N100, so the first load fails.
        Intent intent = new Intent().putExtra("key_id_notice_detail", "N100");
        NoticeDetailsActivity activity = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "加载失败，点击重新加载".equals(text(activity, R.id.tv_load_state)));

        // A copy of N001 under the new id keeps every other field N001 has, which is why the time,
        // company and content below match it.
        JsonObject notice = server.find("notices", "id", "N001").deepCopy();
        notice.addProperty("id", "N100");
        notice.addProperty("title", "新增公告");
        server.table("notices").add(notice);
        activity.findViewById(R.id.layout_loading_status).performClick();
        // Hiding the loading-status layout is the sign the retry succeeded.
        waitUntil(() -> activity.findViewById(R.id.layout_loading_status).getVisibility() == View.GONE);

        // The title shown puts a bracketed prefix before the row's title.
        assertEquals("【物业公告】新增公告", text(activity, R.id.tv_notice_title));
        assertEquals("2024-01-10 09:00", text(activity, R.id.tv_notice_time));
        assertEquals("科技园物业服务中心", text(activity, R.id.tv_notice_company));
        assertEquals("园区停水通知，请各位租户留意。", text(activity, R.id.tv_notice_content));
        // The detail scroll view is shown only once the notice is loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_sview_activity_notice_detail).getVisibility());
    }
}
