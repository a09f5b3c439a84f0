/*
 * Runs NoticeActivity1 through the same paging, refresh and opening steps as the plain notice
 * screen, with its list held in fragmentContainer. Project P001's twelve notices fill a first page
 * of ten; a second page adds two and a footer, and a refresh goes back to the first ten. The
 * controller is kept so the activity can be recreated, which checks that the list fragment is
 * restored from saved state rather than added a second time.
 */
package com.evritor.community.notice;

import android.content.Intent;
import android.view.ViewGroup;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivity1Test extends ServerTestCase {

    @Test
    public void injectedPresenterPagesRefreshesAndOpensDetails() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        // The controller is kept for the recreate at the end.
        ActivityController<NoticeActivity1> controller = Robolectric.buildActivity(NoticeActivity1.class).setup();
        NoticeActivity1 activity = controller.get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 10);
        // tvTitle is a field of the activity and is read directly.
        assertEquals("通知公告", activity.tvTitle.getText().toString());

        pull(list, false);
        // 10 rows plus the last 2 plus the footer make 13.
        waitUntil(() -> rows(list) == 13);
        assertEquals("没有更多了", rowText(list, 12, 0));

        pull(list, true);
        // The third list request follows the two page loads, and the refresh brings the list back
        // to the first 10 rows.
        waitUntil(() -> server.callCount("/app/getNoticeList") == 3 && rows(list) == 10);

        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Rows are newest first, so row 1 holds N011, just after N012.
        assertEquals("N011", next.getStringExtra("key_id_notice_detail"));

        // As after a rotation: the list is restored from saved state, not added again, and loads.
        controller.recreate();
        NoticeActivity1 again = controller.get();
        // A single child in the container means the fragment was restored, not added again on top.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.fragmentContainer)).getChildCount());
        PullToRefreshRecyclerView restored = again.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(restored) == 10);
        // The restored list starts again from the newest notice.
        assertEquals("新年活动预告", rowText(restored, 0, R.id.tv_title_item_notice));
    }
}
