/*
 * Lays out a list of strings as TagView children of this LinearLayout, with at most one checked at
 * a time. A tap on an unchecked tag checks it, which unchecks and recolors every sibling, and then
 * reports the tag's position to the listener. A tap on the tag that is already checked does
 * nothing. Code can also check a tag with getTagAt(i).setChecked(true), which does not call the
 * listener.
 */
package com.evritor.community.views.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;

import java.util.List;

/**
 * A row of tags of which one is checked; tapping a tag checks it and tells the CheckListener its
 * position.
 */
public class TagGroup extends LinearLayout {

    public interface CheckListener {
        void check(int position);
    }

    private CheckListener mCheckListener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    public void setTags(List<String> tags) {
        // The old tags go first, so the positions come from the new list alone; any checked state
        // is lost as well.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView tagView = new TagView(getContext());
            tagView.setText(tags.get(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignoring taps on the checked tag keeps the listener from hearing the same
                    // position twice in a row.
                    if (!tagView.isChecked()) {
                        tagView.setChecked(true);
                        if (mCheckListener != null) {
                            mCheckListener.check(position);
                        }
                    }
                }
            });
            addView(tagView);
        }
    }

    public TagView getTagAt(int index) {
        // The cast holds because setTags adds only TagView children; an index past the end gets
        // null from getChildAt.
        return (TagView) getChildAt(index);
    }

    /**
     * One tag; checking it unchecks the others of its group.
     */
    public class TagView extends TextView {
        private boolean isChecked;

        TagView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // This padding is in raw pixels, not dp.
            setPadding(24, 8, 24, 8);
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            if (checked) {
                // Siblings are cleared by writing their field directly rather than through
                // setChecked, so unchecking them does not recurse.
                for (int i = 0; i < TagGroup.this.getChildCount(); i++) {
                    TagView other = getTagAt(i);
                    if (other != this) {
                        other.isChecked = false;
                        other.setTextColor(getResources().getColor(R.color.color_item_text_sub));
                    }
                }
            }
            // Passing false touches only this tag, so every tag can end up unchecked.
            isChecked = checked;
            setTextColor(getResources().getColor(checked ? R.color.home_yellow : R.color.color_item_text_sub));
        }
    }
}
