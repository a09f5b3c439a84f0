package com.evritor.community.data;

/**
 * 会议回执或签到的一条: who, their phone and the time they answered or signed in; answerState
 * "1" is 参加 and "0" 不参加 (only for answers).
 */
public class MeetAnswerStateBean {
    private String name;
    private String tel;
    /**
     * Kept as a string, not a number or boolean. Sign-in rows may leave it unset.
     */
    private String answerState;
    private String time;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAnswerState() {
        return answerState;
    }

    public String getTime() {
        return time;
    }
}
