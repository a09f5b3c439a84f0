/*
 * Checks picking a place through the two-level building chooser opened with the staff type UIT004.
 * The user taps the more button and then the row 1栋, which opens the detail screen titled with
 * that building. Choosing 1栋101 there finishes the detail screen with result code 10. handBack
 * passes that result to the building list, which then also finishes with code 10 and returns the
 * picked area, whose id in the stub data is O001.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetArea;

import org.junit.Test;

import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseBuildingDetailActivity2Test extends ServerTestCase {

    @Test
    public void aPlaceOfABuildingGoesBackAsTheAreaPicked() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("key_type_staff_choose_building", "UIT004");
        ChooseBuildingActivity2 buildings = start(ChooseBuildingActivity2.class, intent);
        tap(buildings.findViewById(R.id.btn_more_activity_home1));
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building), "1栋");
        // The row tap only starts the detail screen. startNext builds it so the test can act on
        // it.
        ChooseBuildingDetailActivity2 places = startNext(ChooseBuildingDetailActivity2.class);
        assertEquals("1栋", ((TextView) places.findViewById(R.id.tv_title_action_bar_top)).getText().toString());

        tapRow((RecyclerView) places.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋101");
        assertTrue(places.isFinishing());
        assertEquals(10, shadowOf(places).getResultCode());
        // The detail result is not delivered automatically. handBack passes it to the building
        // list, whose handling of it finishes that list too.
        handBack(places, buildings);
        assertTrue(buildings.isFinishing());
        assertEquals(10, shadowOf(buildings).getResultCode());
        // The area comes back as a Serializable RetArea.AreaInfo under the AREAINFO key.
        assertEquals("O001", ((RetArea.AreaInfo) shadowOf(buildings).getResultIntent().getSerializableExtra("AREAINFO")).getId());
    }
}
