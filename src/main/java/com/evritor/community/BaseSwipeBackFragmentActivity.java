package com.evritor.community;

/**
 * The older name of the base of the screens opened over the main screen.
 */
public class BaseSwipeBackFragmentActivity extends BaseSwipBackAppCompatActivity {
}
