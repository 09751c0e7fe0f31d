/*
 * Supplies a ViewPager2 with fragments kept in a list, paired with a title list at the same index.
 * addFragment appends to both, so each page and its title stay aligned. getItemCount and
 * createFragment read the fragment list directly, returning the stored instance rather than
 * building a new one, and getFragmentTitleName gives the matching title by position.
 */
package com.dalsaren.humanos.views.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class CustomFragmentStateAdapter extends FragmentStateAdapter {

    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private ArrayList<String> arrayFragmentTitleNameList = new ArrayList<>();

    public CustomFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addFragment( Fragment fragment, String fragmentTitleName) {
        arrayList.add(fragment);
        arrayFragmentTitleNameList.add(fragmentTitleName);
    }

    public String getFragmentTitleName(int position) {
        return arrayFragmentTitleNameList.get(position);
    }
}
