/*
 * FragmentPagerAdapter that serves pages from a fragment list supplied by the caller, keeping that
 * list by reference so the page count follows the list.
 */
package com.evlavik.haimi.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment 页面适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when the FragmentManager holds no fragment for the position
        // yet. A fragment already attached is reused instead of this list entry.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
