package com.evritor.community.login;

import android.graphics.Bitmap;

/**
 * EventBus message of the registration screen: ACTIVITY_EVENT_TYPE goes from a page to the
 * screen (take a picture, or scroll to page scrollTo), FRAGMENT_EVENT_TYPE from the screen to the
 * pages (the picture taken, the phone number the password belongs to).
 */
public class RegisterEvent {

    /**
     * eventType is fixed in the constructor. The other fields stay false, 0 or null unless set.
     */
    public static final int ACTIVITY_EVENT_TYPE = 0;
    public static final int FRAGMENT_EVENT_TYPE = 1;

    private int eventType;
    private boolean takePicture;
    private int scrollTo;
    private Bitmap headBitmap;
    /**
     * The StringBuilder passed in is kept as the same object, so sender and receivers share one
     * builder.
     */
    private StringBuilder phoneBuilder;

    public RegisterEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public boolean isTakePicture() {
        return takePicture;
    }

    public void setTakePicture(boolean takePicture) {
        this.takePicture = takePicture;
    }

    public int getScrollTo() {
        return scrollTo;
    }

    public void setScrollTo(int scrollTo) {
        this.scrollTo = scrollTo;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }

    /**
     * 手机号, as typed on the page before; null when the event does not carry one.
     */
    public StringBuilder getPhoneBuilder() {
        return phoneBuilder;
    }

    public void setPhoneBuilder(StringBuilder phoneBuilder) {
        this.phoneBuilder = phoneBuilder;
    }
}
