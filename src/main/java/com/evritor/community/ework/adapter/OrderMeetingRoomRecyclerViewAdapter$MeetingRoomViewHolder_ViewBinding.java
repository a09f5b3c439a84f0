/*
 * Binds the four views of a meeting-room row onto MeetingRoomViewHolder's fields and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this constructor. Each
 * lookup fails if its id is missing from the row layout or holds a different type.
 */
package com.evritor.community.ework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class OrderMeetingRoomRecyclerViewAdapter$MeetingRoomViewHolder_ViewBinding<T extends OrderMeetingRoomRecyclerViewAdapter.MeetingRoomViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderMeetingRoomRecyclerViewAdapter$MeetingRoomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvMeetingRoom = Utils.findRequiredViewAsType(source, R.id.iv_meeting_room, "field 'mIvMeetingRoom'", ImageView.class);
    target.mTvPriceMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_price_meeting_room, "field 'mTvPriceMeetingRoom'", TextView.class);
    target.mTvDescMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_desc_meeting_room, "field 'mTvDescMeetingRoom'", TextView.class);
    target.mTvOriginalPriceMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_original_price_meeting_room, "field 'mTvOriginalPriceMeetingRoom'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMeetingRoom = null;
    target.mTvPriceMeetingRoom = null;
    target.mTvDescMeetingRoom = null;
    target.mTvOriginalPriceMeetingRoom = null;

    // The holder's fields are null from here on, so onBindViewHolder must not use this holder
    // afterwards.
    this.target = null;
  }
}
