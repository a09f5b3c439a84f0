package com.evritor.community.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.home.HomeTabs.find;
import static com.evritor.community.home.HomeTabs.tap;
import static com.evritor.community.home.HomeTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsCommonActivityTest extends ServerTestCase {

    @Test
    public void listsTheModulesNewsRefreshesOnPullAndSaysWhenThereAreNone() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        tap(find(HomeTabs.tab(home, 3, R.id.service_logo), "园区新闻"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsCommonActivity.class.getName(), intent.getComponent().getClassName());
        NewsCommonActivity activity = Robolectric.buildActivity(NewsCommonActivity.class, intent).setup().get();
        RecyclerView news = activity.findViewById(R.id.listview_pull_to_refresh);

        assertEquals("园区新闻", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        waitUntil(() -> news.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading_status).getVisibility());

        JsonObject added = new JsonObject();
        added.addProperty("id", "NW010");
        added.addProperty("projectId", "P001");
        added.addProperty("code", "M040101");
        added.addProperty("title", "园区咖啡馆开业");
        added.addProperty("createTime", "2024-06-01 09:00:00");
        server.table("news").add(added);
        ((PtrClassicFrameLayout) activity.findViewById(R.id.refresh_view)).autoRefresh();
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
        assertEquals("园区咖啡馆开业", ((TextView) news.getChildAt(0).findViewById(R.id.tv_title_news)).getText().toString());

        tap(activity.findViewById(R.id.img_back_action_bar_top));
        assertTrue(activity.isFinishing());

        RetFunctionModuleNavigate.FunctionModuleInfo none = new Gson().fromJson(
                "{\"code\":\"M040103\",\"name\":\"园区活动\"}", RetFunctionModuleNavigate.FunctionModuleInfo.class);
        NewsCommonActivity empty = Robolectric.buildActivity(NewsCommonActivity.class,
                new Intent().putExtra(NewsCommonActivity.MODULE_INFO_STATE, none)).setup().get();
        TextView state = empty.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无新闻".equals(state.getText().toString()));
    }
}
