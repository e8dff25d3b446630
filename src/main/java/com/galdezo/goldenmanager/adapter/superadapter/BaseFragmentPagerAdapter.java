/*
 * Backs a pager with a list of fragments that only grows. addFragment appends to _fragments, and
 * getItem and getCount read that same list, so page positions follow insertion order. addFragment
 * does not notify the pager, so a caller adding pages after the adapter is attached must call
 * notifyDataSetChanged itself.
 */
package com.galdezo.goldenmanager.adapter.superadapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The index in this list is the page position. getItem throws IndexOutOfBoundsException for
     * any position outside 0..size-1.
     */
    protected ArrayList<Fragment> _fragments = new ArrayList<>();

    //--------------------------------------------------------------------------------------------
    //Constructors
    //--------------------------------------------------------------------------------------------
    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    //--------------------------------------------------------------------------------------------
    //Public Methods
    //--------------------------------------------------------------------------------------------
    public void addFragment(Fragment aFragment) {
        _fragments.add(aFragment);
    }

    //--------------------------------------------------------------------------------------------
    //Implementation
    //--------------------------------------------------------------------------------------------
    @Override
    public Fragment getItem(int position) {
        return _fragments.get(position);
    }

    @Override
    public int getCount() {
        return _fragments.size();
    }
}
