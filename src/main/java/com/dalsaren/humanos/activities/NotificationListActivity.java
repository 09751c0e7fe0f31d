/*
 * Shows notifications in two tabs fed by one ViewPager. Page 0 holds
 * NotificationOnlineListFragment for status NA, and page 1 holds its deleted-only instance. The
 * pager layout's toolbar is set up first, then the controls this screen does not use are hidden,
 * and then the pager and its tabs are built.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.fragments.NotificationOnlineListFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class NotificationListActivity extends AppCompatActivity {
    public NotificationListActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout holds toolbar_viewpager, tabs, viewpager, fab and tabMonth, and all of them
        // are looked up below.
        setContentView(R.layout.activity_simple_pagers);

        initToolbar();
        // The add button and the month bar of this layout have no use here.
        findViewById(R.id.fab).setVisibility(View.GONE);
        findViewById(R.id.tabMonth).setVisibility(View.GONE);

        // Two pages read from the server: the notifications (NA asks for read and unread alike; the fragment has its
        // own tabs by notification type, and the delete menu) and the deleted ones. Only the current page's menu shows.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when the fragment manager holds no page for the
                // position, so after recreation the restored pages are reused. Every position
                // other than 0 is the deleted page.
                return position == 0 ? NotificationOnlineListFragment.newInstance(enumNotificationStatus.NA)
                        : NotificationOnlineListFragment.newDeletedOnlyInstance();
            }

            @Override
            public int getCount() {
                // Must match the two branches of getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.nav_notification : R.string.notification_deleted);
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs take their labels from getPageTitle and switch pages when tapped.
        tabLayout.setupWithViewPager(viewPager);

        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        // The pager layout names its toolbar toolbar_viewpager, not toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.nav_notification));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and closes the notification screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
