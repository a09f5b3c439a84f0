/*
 * Sets up the apply-service screen, five home fragments and the bar-chart detail screen on their
 * own. It checks that each one comes up and that the clicks it binds do their job. The fragments
 * share one plain FragmentActivity host and are added in turn, and the main looper runs after each
 * commit so the fragment's view exists before it is used. Only the wave-ball fragment's safety
 * wave is clicked, and that click must start the bar-chart detail screen.
 */
package com.evritor.community.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.home.HomeTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens known only from their bindings, which nothing in the app opens yet.
 */
public class RemainingHomeScreensTest extends ServerTestCase {

    @Test
    public void boundScreensShowAndTheirClicksDoWhatTheySay() throws Exception {
        ApplyServiceActivity apply = Robolectric.buildActivity(ApplyServiceActivity.class).setup().get();
        assertEquals("申请服务", ((TextView) apply.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        // The back arrow in the top bar finishes the screen.
        tap(apply.findViewById(R.id.img_back_action_bar_top));
        assertTrue(apply.isFinishing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] pages = {new NewWaveBallFragment(), new PropetyFragment(), new WelfareFragment(),
                new PersonalFragmentNew(), new HomeFragmentNew()};
        for (Fragment page : pages) {
            // Each fragment is tagged with its class name and added to the same content container,
            // without removing the earlier ones.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, page.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            // The commit does not run at once. Idling the main looper carries it out, so getView
            // below is not null.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (page instanceof NewWaveBallFragment) {
                tap(page.getView().findViewById(R.id.wave_safety));
                assertEquals(HomePageDetailBarChartActivity.class.getName(),
                        shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Set up alone, the bar-chart screen must still inflate its pull-to-refresh list.
        assertTrue(Robolectric.buildActivity(HomePageDetailBarChartActivity.class).setup().get()
                .findViewById(R.id.listview_pull_to_refresh) != null);
    }
}
