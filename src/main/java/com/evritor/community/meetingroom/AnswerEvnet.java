package com.evritor.community.meetingroom;

/**
 * EventBus 消息: a meeting's answers or sign-ins changed, so their lists load again.
 */
public class AnswerEvnet {
}
