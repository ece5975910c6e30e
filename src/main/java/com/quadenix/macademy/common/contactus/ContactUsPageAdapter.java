package com.quadenix.macademy.common.contactus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pages of the phone contact screen: About us first, then Contact us.
 */
public class ContactUsPageAdapter extends SmartFragmentStatePagerAdapter {

    public ContactUsPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return AboutUsFragment.newInstance(position == 0);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
