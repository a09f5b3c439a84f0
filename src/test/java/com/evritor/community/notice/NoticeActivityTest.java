/*
 * Checks NoticeActivity, which lists a project's notices ten to a page with the newest first,
 * using the project id cached in CacheUtils. Paging, refresh, opening a notice, the empty state
 * for a project with no notices, and a failed read followed by a tap-to-retry are all checked
 * against the server's notices table. The project id is read on every request, so changing it
 * between pulls changes what the next refresh returns.
 */
package com.evritor.community.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivityTest extends ServerTestCase {

    @Test
    public void pagesRefreshesOpensDetailsAndShowsEmpty() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // The first page holds 10 of project P001's 12 notices.
        waitUntil(() -> rows(list) == 10);
        assertEquals("新年活动预告", rowText(list, 0, R.id.tv_title_item_notice));

        // 12 notices: the second page holds 2, then the end marker
        pull(list, false);
        waitUntil(() -> rows(list) == 13);
        assertEquals("没有更多了", rowText(list, 12, 0));

        pull(list, true);
        // After the two page loads, the third request is the refresh, which brings the list back
        // to 10 rows.
        waitUntil(() -> server.callCount("/app/getNoticeList") == 3 && rows(list) == 10);

        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is the newest notice, N012.
        assertEquals("N012", next.getStringExtra("key_id_notice_detail"));

        // P999 has no notices; the cached project id is read again on the next refresh.
        CacheUtils.setProjectId("P999");
        pull(list, true);
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无公告".equals(state.getText().toString()));
        // The empty-state text sits inside the loading-status layout, which stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading_status).getVisibility());
    }

    @Test
    public void aPageItCannotReadFailsTheLoadWhichATapLoadsAgain() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        // The newest notice's title is no text.
        JsonObject unreadable = server.find("notices", "id", "N001").deepCopy();
        // A creation time far ahead sorts the copy first, so it falls on the first page the screen
        // reads.
        unreadable.addProperty("createTime", "2099-01-01 00:00:00");
        // With an object as its title, the whole page fails to load, not just one row.
        unreadable.add("title", new JsonObject());
        server.table("notices").add(unreadable);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));

        // With the row gone, the retry gets the normal first page.
        server.table("notices").remove(unreadable);
        // Tapping the loading-state layout is what retries.
        activity.findViewById(R.id.layout_loading_status).performClick();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 10);
        assertEquals("新年活动预告", rowText(list, 0, R.id.tv_title_item_notice));
    }
}
