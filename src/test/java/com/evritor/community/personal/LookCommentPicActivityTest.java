/*
 * Checks that the picture viewer makes one pager page per comma-separated path, opens at the index
 * from the intent, and updates its page label as the pager moves.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.views.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LookCommentPicActivityTest extends ServerTestCase {

    @Test
    public void pagesThroughTheLargePictures() {
        // Three paths with index 1 give three pages, with the second page shown first.
        Intent intent = new Intent()
                .putExtra("key_image_path_comment", "http://127.0.0.1/thumbnail/a.png,http://127.0.0.1/thumbnail/b.png,http://127.0.0.1/thumbnail/c.png")
                .putExtra("key_image_index_comment", 1);
        LookCommentPicActivity activity = Robolectric.buildActivity(LookCommentPicActivity.class, intent).setup().get();
        HackyViewPager pager = activity.findViewById(R.id.viewpager_activity_look_comment_pic);
        TextView index = activity.findViewById(R.id.tv_page_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        // The label is one-based over the total: item 2 reads 3/3 and item 0 reads 1/3, and it
        // updates without any looper idling.
        assertEquals("3/3", index.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", index.getText().toString());
    }
}
