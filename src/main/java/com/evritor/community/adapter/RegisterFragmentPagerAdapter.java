package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evritor.community.login.SetPassWordFragment;

/**
 * The pages of registration and of finding a password. Both end on setting the password, the only
 * page the app has for this flow so far.
 */
public class RegisterFragmentPagerAdapter extends FragmentPagerAdapter {

    public RegisterFragmentPagerAdapter(FragmentManager fm, boolean isRegister) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SetPassWordFragment.getInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
