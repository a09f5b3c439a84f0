/*
 * Changes the areas chosen for the logged-in user. From the details screen the test opens
 * ChosenAreaActivity, ticks 科技园一期 and saves. It then passes the chooser's outcome back through
 * handBack and expects the details list to show the new stage together with 科技园.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;

import org.junit.Test;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.showsRow;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static org.junit.Assert.assertTrue;

public class ChooseAreaDetailsActivityTest extends ServerTestCase {

    @Test
    public void changingTheChosenAreasListsTheNewOnes() throws Exception {
        logIn();
        ChooseAreaDetailsActivity details = start(ChooseAreaDetailsActivity.class, new Intent());
        tap(details.findViewById(R.id.btn_change_project));
        ChosenAreaActivity chosen = startNext(ChosenAreaActivity.class);
        tapRow((RecyclerView) chosen.findViewById(R.id.recycyle_activity_choose_building), "科技园一期");
        tap(chosen.findViewById(R.id.btn_save_activity_home1));
        // Saving must finish the chooser before its result can be handed back.
        assertTrue(chosen.isFinishing());
        handBack(chosen, details);

        ListView list = details.findViewById(R.id.list_area_details);
        // Waits for both the area row and its stage row, since the list fills in only after the
        // result arrives.
        waitUntil(() -> showsRow(list, "科技园") && showsRow(list, "科技园一期"));
    }
}
