/*
 * Opens the table filter screen for one project and checks the first table's card and its picture
 * slider. The project id put in CacheUtils before the activity is built decides which tables the
 * screen asks the server for. Tapping the first picture in a row's slider starts the picture
 * viewer with that picture's path.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.view.ViewGroup;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderTableFilterActivityTest extends ServerTestCase {

    @Test
    public void listsTheProjectsTablesAndShowsATablesPicture() throws Exception {
        logIn();
        // Set before the build so that the first load already uses this project.
        CacheUtils.setProjectId("P001");
        OrderTableFilterActivity activity = Robolectric.buildActivity(OrderTableFilterActivity.class).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // The project's two tables and the "no more" footer.
        waitUntil(() -> rows(list) == 3);
        // Prices are shown with two decimals and a per-month or per-day suffix; the area carries a
        // square-metre unit.
        assertEquals("精装开放工位", rowText(list, 0, R.id.tv_decoration));
        assertEquals("4人桌", rowText(list, 0, R.id.tv_seat));
        assertEquals("¥1200.00/月", rowText(list, 0, R.id.tv_monthly_price));
        assertEquals("¥60.00/天", rowText(list, 0, R.id.tv_daily_price));
        assertEquals("12㎡", rowText(list, 0, R.id.tv_area));

        // The slider's first child is a container whose first child is the picture tapped here.
        ViewGroup slider = row(list, 0).findViewById(R.id.slider_table);
        ((ViewGroup) slider.getChildAt(0)).getChildAt(0).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookCommentPicActivity.class.getName(), look.getComponent().getClassName());
        // The viewer gets the path from the table's data rather than from a resource.
        assertEquals("http://127.0.0.1/img/medium/table1.png", look.getStringExtra("key_image_path_comment"));
    }
}
