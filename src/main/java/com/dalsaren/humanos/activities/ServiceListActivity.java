/*
 * Hosts a service-list fragment under a toolbar and two tab rows, one for years and one for
 * status, and reloads the fragment whenever either row changes. onCreate adds or recovers the
 * fragment, then initInstances labels the year tabs so they end at the current year, selects that
 * last tab and only then attaches the listeners. Both listeners share mSelectedYear and
 * mCurTabIndex and pass the pair to the fragment's getChangeService, so a change in one row keeps
 * the other row's last value.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ServiceListFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.Calendar;
import java.util.TimeZone;

public class ServiceListActivity extends AppCompatActivity {
    private ServiceListFragment serviceListFragment;
    /**
     * Year from the default time zone's calendar; it seeds the fragment in onCreate and is read
     * again in initInstances.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
    static public final String	EXTRA_IS_APPROVED	= "EXTRA_IS_APPROVED";

    static public final String	INIT_YEAR	= "YEAR";
    /**
     * Position of the selected status tab, starting at 0; it is sent with the year on every
     * reload.
     */
    private int					mCurTabIndex;

    public ServiceListActivity() {
        super();
        // The locale configuration is applied when the activity is constructed, before any
        // lifecycle callback runs.
        LocaleUtils.updateConfig(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        // A fresh fragment is always built, but after a restore it is replaced by the one the
        // fragment manager already holds, so the listeners call the attached instance.
        serviceListFragment = ServiceListFragment.newInstance(mSelectedYear);

        // Adding only on a first launch keeps a recreated activity from stacking a second fragment
        // in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.contentContainer, serviceListFragment).commit();
        } else {
            ServiceListFragment restored = (ServiceListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.contentContainer);
            if (restored != null)
                serviceListFragment = restored;
        }

        initInstances();

        Utils.systemBarLolipop(this);
    }

    // Custom method to init any instances
    private void initInstances() {
        mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        TabLayout tabLayoutYear = (TabLayout) findViewById(R.id.tabYear);
        TabLayout tabLayoutStatus = (TabLayout) findViewById(R.id.tabStatus);
        mCurTabIndex = 0;
        TabLayout tabLayoutDocumentType = (TabLayout) findViewById(R.id.tabs);
        prepareActionBar(toolbar);
        // With three year tabs and current year Y, the loop below writes Y to tab 2, Y-1 to tab 1
        // and Y-2 to tab 0.
        int tabCount = tabLayoutYear.getTabCount();
        int yearValue = mSelectedYear;
        // Label the year tabs from the last (current year) backwards
        for (int i = tabCount; i > 0; i--) {
            TabLayout.Tab Ltab = tabLayoutYear.getTabAt(i - 1);
            if (Ltab != null)
                Ltab.setText(String.valueOf(yearValue));
            yearValue--;
        }
        // The newest year is selected before the listeners are added, so this initial selection
        // does not trigger a fragment reload.
        tabLayoutYear.getTabAt(tabCount - 1).select();
        tabLayoutYear.addOnTabSelectedListener(onTabSelectedListener());
        tabLayoutStatus.addOnTabSelectedListener(onTabSelectedStatusListener());

        Utils.systemBarLolipop(this);
    }


    // Prepare the Screen's standard ActionBar
    private void prepareActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_service));
    }

    // Ensures the list fragment exists; the pager itself is left untouched
    private void setupViewPager(ViewPager viewPager) {
        if (serviceListFragment == null)
            serviceListFragment = ServiceListFragment.newInstance(mSelectedYear);
    }

    // Event Handler when Back arrow is clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves the same as the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // Tab text that is not a number leaves the previous year in place, and the
                    // reload below still runs with that year.
                    mSelectedYear = Integer.parseInt(tab.getText().toString());
                } catch (NumberFormatException e) {
                }
                serviceListFragment.getChangeService(mSelectedYear, mCurTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private TabLayout.OnTabSelectedListener onTabSelectedStatusListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The status is identified only by tab position, so reordering the status tabs in
                // the layout changes what each index means to the fragment.
                mCurTabIndex = tab.getPosition();
                serviceListFragment.getChangeService(mSelectedYear, mCurTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }


}
