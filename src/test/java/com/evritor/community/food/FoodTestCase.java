package com.evritor.community.food;

import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.Utils;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * A food test against the stand-in server. Utils.isFastDoubleClick keeps the last click in a static
 * field that outlives each test's clock, so a food test's last tap could swallow the next test's
 * first: it is forgotten after each test, as in a new run.
 */
public abstract class FoodTestCase extends ServerTestCase {

    @After
    public void forgetLastClick() throws Exception {
        // Reached by reflection because the field is private.
        Field lastClick = Utils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // A time before any clock reading a new test starts with.
        lastClick.setLong(null, -500L);
    }
}
