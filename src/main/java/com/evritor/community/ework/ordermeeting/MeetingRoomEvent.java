package com.evritor.community.ework.ordermeeting;

/**
 * 会议室确认框的结果: confirm or dismiss, and whether the box was shown on the room's details
 * (true) or on the room list (false), so only the screen that showed it acts.
 */
public class MeetingRoomEvent {

    private final boolean inDetail;
    /**
     * confirm starts false, so an event posted without setConfirm(true) counts as a dismiss.
     */
    private boolean confirm;

    public MeetingRoomEvent(boolean inDetail) {
        this.inDetail = inDetail;
    }

    public boolean isInDetail() {
        return inDetail;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
