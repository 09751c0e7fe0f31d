/*
 * Pairs each fragment with a tab title in two parallel lists, which the pager reads by position
 * through getItem, getCount and getPageTitle. The same fragment instances are returned on every
 * request.
 */
package com.dalsaren.humanos.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter for the main screen's tabs: serves fragments added beforehand, each paired with
 * its tab title at the same index.
 */
public class PageTitleFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private ArrayList<String> arrayFragmentTitleNameList = new ArrayList<>();

    public PageTitleFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance given to addFragment rather than creating a new one, so fragments
        // must be added before the pager asks for them.
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayFragmentTitleNameList.get(position);
    }

    /**
     * Fragment and title are added together so that the same position indexes both lists.
     */
    public void addFragment(Fragment fragment, String fragmentTitleName) {
        arrayList.add(fragment);
        arrayFragmentTitleNameList.add(fragmentTitleName);
    }
}
