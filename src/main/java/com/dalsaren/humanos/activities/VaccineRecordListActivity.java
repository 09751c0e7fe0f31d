/*
 * Shows vaccine records one year at a time, with a year TabLayout driving a
 * VaccineRecordListFragment that holds the list. mSelectedYear starts at the current year and
 * seeds the fragment. When a tab is tapped, the year is taken from that tab's label and passed to
 * the fragment through getChangeYear. The fragment reference must be set in onCreate before
 * initInstances attaches the tab listener, because the listener calls it directly.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.VaccineRecordListFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.Calendar;
import java.util.TimeZone;

public class VaccineRecordListActivity extends AppCompatActivity {
    /**
     * Set in onCreate, either to the new fragment or to the one the fragment manager restored; the
     * tab listener relies on it not being null.
     */
    private VaccineRecordListFragment vaccineRecordListFragment;
    /**
     * Current calendar year in the default time zone, taken when the activity object is built; it
     * is not saved, so recreation resets it and the selected tab to this year.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);

    public VaccineRecordListActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_record);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores its own copy, which is looked up again below.
        if (savedInstanceState == null) {
            vaccineRecordListFragment = VaccineRecordListFragment.newInstance(mSelectedYear);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, vaccineRecordListFragment).commit();
        } else {
            vaccineRecordListFragment = (VaccineRecordListFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        }

        initInstances();
        Utils.systemBarLolipop(this);
    }

    private void initInstances() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_vaccine_history));

        TabLayout tabLayoutYear = (TabLayout) findViewById(R.id.tabYear);
        int tabCount = tabLayoutYear.getTabCount();
        int yearValue = mSelectedYear;
        // The year tabs are labelled from the last one (the current year) backwards.
        for (int i = tabCount; i > 0; i--) {
            TabLayout.Tab tab = tabLayoutYear.getTabAt(i - 1);
            if (tab != null)
                tab.setText(String.valueOf(yearValue));
            yearValue--;
        }
        // Selected before the listener is attached, so it does not reload the list.
        tabLayoutYear.getTabAt(tabCount - 1).select();
        tabLayoutYear.addOnTabSelectedListener(onTabSelectedListener());
    }

    /**
     * Only selection reloads the list; tapping the tab that is already selected, or leaving a tab,
     * does nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // A label that does not parse as a number leaves mSelectedYear at its previous
                    // value, and the fragment is still asked to load that year.
                    mSelectedYear = Integer.parseInt(tab.getText().toString());
                } catch (NumberFormatException e) {
                }
                vaccineRecordListFragment.getChangeYear(mSelectedYear);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
