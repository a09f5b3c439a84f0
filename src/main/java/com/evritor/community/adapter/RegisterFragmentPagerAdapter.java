package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evritor.community.login.InputAuthCodeFragment;
import com.evritor.community.login.InputPhoneFragment;
import com.evritor.community.login.SetPassWordFragment;

/**
 * The pages of finding a password: the phone (0), its SMS code (1) and the new password (2), which
 * the pages' RegisterEvents scroll to and hand the phone on.
 */
public class RegisterFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The same three pages are built whatever isRegister is.
     */
    public RegisterFragmentPagerAdapter(FragmentManager fm, boolean isRegister) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the phone, 1 is the SMS code, and any other position is the new password.
        // getCount keeps positions within 0 to 2.
        if (position == 0) {
            return InputPhoneFragment.getInstance();
        } else if (position == 1) {
            return InputAuthCodeFragment.getInstance();
        }
        return SetPassWordFragment.getInstance();
    }

    @Override
    public int getCount() {
        // There are always three pages, in the order getItem gives.
        return 3;
    }
}
