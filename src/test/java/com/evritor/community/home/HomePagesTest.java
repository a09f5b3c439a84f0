package com.evritor.community.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.PersonalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;

import static com.evritor.community.home.HomeTabs.find;
import static com.evritor.community.home.HomeTabs.tap;
import static com.evritor.community.home.HomeTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's own pages: 首页 (M01), 我的 (M05) and 每日一笑 (M06).
 */
public class HomePagesTest extends ServerTestCase {

    private static String next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homePageListsTheNewsRefreshesWhenAskedAndChangesTheProject() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        View page = HomeTabs.tab(home, 0, R.id.btn_change_project);
        RecyclerView news = page.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
        assertEquals("入驻企业招聘会本周六举行",
                ((TextView) news.getChildAt(0).findViewById(R.id.tv_title_news)).getText().toString());

        JsonObject added = new JsonObject();
        added.addProperty("id", "NW009");
        added.addProperty("projectId", "P001");
        added.addProperty("code", "M040101");
        added.addProperty("title", "园区咖啡馆开业");
        added.addProperty("createTime", "2024-06-01 09:00:00");
        server.table("news").add(added);
        // Coming back to the home tab asks it for the latest news.
        View services = HomeTabs.tab(home, 1, R.id.service_logo);
        HomeTabs.tab(home, 0, R.id.btn_change_project);
        waitUntil(() -> news.getAdapter().getItemCount() == 4);

        tap(page.findViewById(R.id.btn_change_project));
        PopupWindow projects = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(projects.isShowing());
        // Another project: its news, and its function menu, from which the service tab is built anew.
        int menus = server.callCount("/app/getFunctionModules");
        shadowOf((ListView) projects.getContentView().findViewById(R.id.list_project)).performItemClick(1);
        waitUntil(() -> news.getAdapter().getItemCount() == 1);
        assertEquals("软件产业基地食堂升级",
                ((TextView) news.getChildAt(0).findViewById(R.id.tv_title_news)).getText().toString());
        waitUntil(() -> server.callCount("/app/getFunctionModules") > menus && FunctionModel.getInstance().isSucceed());
        View rebuilt = HomeTabs.tab(home, 1, R.id.service_logo);
        assertNotSame(services, rebuilt);
        assertNotNull(find(rebuilt, "会议室"));
    }

    @Test
    public void personalTabShowsThePhoneAndOpensTheMenusScreens() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        View page = HomeTabs.tab(home, 4, R.id.recyclerview);

        assertEquals("13800000001", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        tap(find(page, "我的消息"));
        assertEquals(MessageActivity.class.getName(), next(home));
        tap(find(page, "我的通行区域"));
        assertEquals(MyPassAreaListActivity.class.getName(), next(home));
        tap(page.findViewById(R.id.tv_title));
        assertEquals(PersonalActivity.class.getName(), next(home));

        tap(page.findViewById(R.id.layout_loading_status));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_ui_container).getVisibility());
    }

    @Test
    public void humorTabLoadsTheModulesPageAndReloadsAfterAFailure() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        View page = HomeTabs.tab(home, 5, R.id.webView_home);
        WebView web = page.findViewById(R.id.webView_home);
        TextView state = page.findViewById(R.id.tv_load_state);

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/h5/humor?token="));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, new MainFrameRequest(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        client.onPageFinished(web, url);
        assertEquals("网络不给力，点击重新加载", state.getText().toString());

        tap(page.findViewById(R.id.layout_loading_status));
        assertEquals("正在加载...", state.getText().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A picture of the page that fails leaves the page shown.
        client.onReceivedError(web, new MainFrameRequest(server.url() + "/h5/logo.png") {
            @Override
            public boolean isForMainFrame() {
                return false;
            }
        }, null);
        client.onPageFinished(web, url);
        assertEquals(View.GONE, page.findViewById(R.id.layout_loading_status).getVisibility());
    }

    /** The page's own request, as the WebView reports it with an error. */
    private static class MainFrameRequest implements WebResourceRequest {
        private final String url;

        MainFrameRequest(String url) {
            this.url = url;
        }

        @Override
        public android.net.Uri getUrl() {
            return android.net.Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return null;
        }
    }
}
