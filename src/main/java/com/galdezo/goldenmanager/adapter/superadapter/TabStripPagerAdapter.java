package com.galdezo.goldenmanager.adapter.superadapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager for a tab strip that holds fragments and titles in two parallel lists. Index i of each
 * list belongs to the same page.
 */
public class TabStripPagerAdapter extends FragmentStatePagerAdapter {

    //--------------------------------------------------------------------------------------------
    //Members
    //--------------------------------------------------------------------------------------------
    private ArrayList<Fragment> _fragments;
    private ArrayList<String>   _titles;

    //--------------------------------------------------------------------------------------------
    //Constructor
    //--------------------------------------------------------------------------------------------
    public TabStripPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        _fragments = new ArrayList<>();
        _titles = new ArrayList<>();
    }

    //--------------------------------------------------------------------------------------------
    //Implementation
    //--------------------------------------------------------------------------------------------
    @Override
    public Fragment getItem(int i) {
        return _fragments.get(i);
    }

    @Override
    public int getCount() {
        return _fragments.size();
    }

    //--------------------------------------------------------------------------------------------
    //Public Methods
    //--------------------------------------------------------------------------------------------
    public void add(Fragment fragment, String title) {
        _fragments.add(fragment);
        // Both lists grow together, so getPageTitle(i) always matches getItem(i).
        _titles.add(title);
        // Lets the pager and its tab strip pick up the new page count right away.
        notifyDataSetChanged();
    }

    //--------------------------------------------------------------------------------------------
    //Overriden Methods
    //--------------------------------------------------------------------------------------------
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page through getItem on each
        // notifyDataSetChanged, instead of keeping fragments at old positions.
        return POSITION_NONE;
    }

    /**
     * Each page takes the full width of the pager.
     *
     * @param position The position of the page for which to get the width
     */
    @Override
    public float getPageWidth(int position) {
        return (1f);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as the fragment list. Every title is added together with its
        // fragment in add.
        return (_titles.get(position));
    }

}
