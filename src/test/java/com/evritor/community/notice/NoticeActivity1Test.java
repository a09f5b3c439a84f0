package com.evritor.community.notice;

import android.content.Intent;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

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

public class NoticeActivity1Test extends ServerTestCase {

    @Test
    public void injectedPresenterPagesRefreshesAndOpensDetails() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        NoticeActivity1 activity = Robolectric.buildActivity(NoticeActivity1.class).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 10);
        assertEquals("通知公告", activity.tvTitle.getText().toString());

        pull(list, false);
        waitUntil(() -> rows(list) == 13);
        assertEquals("没有更多了", rowText(list, 12, 0));

        pull(list, true);
        waitUntil(() -> server.callCount("/app/getNoticeList") == 3 && rows(list) == 10);

        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("N011", next.getStringExtra("key_id_notice_detail"));
    }
}
