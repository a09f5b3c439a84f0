/*
 * Checks one rule on two choosers, the stage list in ChooseBuildingActivity and the building list
 * in ChooseBuildingActivity2. A row ticked before the city is picked again from the title's sheet
 * must show unticked afterwards, and ticking it again enables save. A third test builds an
 * AreaNode tree by hand and passes it to ChooseBuildingDetailActivity, then recreates the
 * activity. It expects only the two building rows to survive, not the head row named like its
 * parent.
 */
package com.evritor.community.code;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.invite.ChooseBuildingActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evritor.community.code.IdentitySupport.findRow;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.pickSheetItem;
import static com.evritor.community.code.IdentitySupport.showsRow;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChooseBuildingActivityTest extends ServerTestCase {

    @Test
    public void aStageCheckedBeforeTheCityIsPickedAgainShowsUnchecked() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("key_type_staff_choose_building", "UIT004");
        ChooseBuildingActivity stages = start(ChooseBuildingActivity.class, intent);
        // Tapped before the shared check so that the row 科技园一期 is in the list to be tapped.
        tap(stages.findViewById(R.id.btn_more_activity_home1));
        assertCheckedRowClearsWithTheCity(stages, "科技园一期");
    }

    @Test
    public void aBuildingCheckedBeforeTheCityIsPickedAgainShowsUnchecked() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("key_type_staff_choose_building", "UIT004");
        ChooseBuildingActivity2 buildings = start(ChooseBuildingActivity2.class, intent);
        assertCheckedRowClearsWithTheCity(buildings, "1栋");
    }

    @Test
    public void buildingsWithoutTheirHeadRowStayWhenTheScreenIsCreatedAgain() throws Exception {
        AreaNode stage = node("科技园一期");
        // The first child repeats the stage's own name and is expected to be left out, so three
        // children give two rows.
        stage.addChildNode(node("科技园一期"));
        stage.addChildNode(node("1栋"));
        stage.addChildNode(node("2栋"));
        Intent intent = new Intent().putExtra("key_parent_choose_building", stage)
                .putExtra("key_type_staff_choose_building", "UIT004").putExtra("FLAG", 1);
        // recreate destroys the activity and builds a new one from its saved state, as on a
        // configuration change; the rows must survive that.
        ActivityController<ChooseBuildingDetailActivity> controller = Robolectric.buildActivity(ChooseBuildingDetailActivity.class, intent).setup();
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.recycyle_activity_choose_building_detail);
        assertTrue(showsRow(list, "1栋") && showsRow(list, "2栋"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Only the build name is set, which is all the rows need to show a name.
     */
    private static AreaNode node(String name) {
        RetArea.AreaInfo info = new RetArea.AreaInfo();
        info.setBuildName(name);
        AreaNode node = new AreaNode();
        node.setInfo(info);
        return node;
    }

    /**
     * The row is looked up again through box after each step, because picking a city can rebind
     * the rows and replace the views that hold them.
     */
    private static void assertCheckedRowClearsWithTheCity(Activity screen, String row) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycyle_activity_choose_building);
        tapRow(list, row);
        assertTrue(box(list, row).isChecked());
        tap(screen.findViewById(R.id.tv_title_home_activity_home1));
        // Picking 上海市 from the city sheet is what must clear the earlier tick.
        pickSheetItem("上海市");
        assertFalse(box(list, row).isChecked());
        // and a tap selects it again, which lets the choice be saved
        tapRow(list, row);
        assertTrue(box(list, row).isChecked());
        assertTrue(screen.findViewById(R.id.btn_save_activity_home1).isEnabled());
    }

    /**
     * findRow locates the row by its text, and the row's CheckBox carries the tick state.
     */
    private static CheckBox box(RecyclerView list, String row) {
        return findRow(list, row).findViewById(R.id.cb_item_child_choose_building);
    }
}
