package com.evritor.community.invite;

/**
 * 邀约访客, as the home screen, the pass-code tab and the service menu open it: the new
 * invitation screen.
 */
public class InviteActivity extends NewInviteActivity {
}
