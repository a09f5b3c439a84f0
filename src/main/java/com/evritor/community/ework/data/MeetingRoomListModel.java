package com.evritor.community.ework.data;

/**
 * 会议室列表的一行: the room's details, which the confirm sheet and the booking screen take as
 * they are, plus the row type (0 a room, 1 the footer).
 */
public class MeetingRoomListModel extends MeetingRoomDetailModel {

    /**
     * Defaults to 0, a room, so rows built by Gson through the no-argument constructor are rooms.
     * The footer row is made with new MeetingRoomListModel(1).
     */
    private int dataType;

    public MeetingRoomListModel() {
    }

    public MeetingRoomListModel(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
