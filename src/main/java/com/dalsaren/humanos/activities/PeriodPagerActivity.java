/*
 * Serves as the base for screens that pair a period selector with two tabbed pages. The toolbar
 * row holds a period label between previous and next arrows, and a ViewPager below holds two
 * fragments. The subclass owns the period: the arrows call changePeriod with 1 or -1, and the
 * subclass shows the new period and passes it to the pages it kept through keepPage. onCreate runs
 * initInstances, which wires the toolbar, the label, the arrows and the pager in that order.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs of pages for a period (a year, a day) chosen with the arrows beside its label; the
 * leave statistics and today's report screens.
 */
public abstract class PeriodPagerActivity extends AppCompatActivity {
    /**
     * Set in initInstances before the first showPeriod call. Subclasses write the period label
     * into it.
     */
    protected TextView tvMonth;

    public PeriodPagerActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_pagers);

        initInstances();
        Utils.systemBarLolipop(this);
    }

    /** Sets the title or adds the toolbar's own views. */
    protected abstract void initToolbar(Toolbar toolbar);

    /** Shows the chosen period in tvMonth. */
    protected abstract void showPeriod();

    /** Moves the period one step (1 or -1), shows it and passes it to the pages kept. */
    protected abstract void changePeriod(int step);

    /**
     * Builds the page for position 0 or 1. It is called only when the fragment manager has no page
     * for that position.
     */
    protected abstract Fragment newPage(int position);

    /**
     * Returns the tab label for position 0 or 1.
     */
    protected abstract CharSequence pageTitle(int position);

    /** Keeps a page actually shown, which after recreation is the restored one. */
    protected abstract void keepPage(Object page);

    private void initInstances() {
        // setSupportActionBar must run before initToolbar, so the subclass works on the action bar
        // it creates.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initToolbar(toolbar);

        // The add button of this layout has no use here.
        findViewById(R.id.fab).setVisibility(View.GONE);

        tvMonth = (TextView) findViewById(R.id.tvMonth);
        ImageView ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ImageView ivNext = (ImageView) findViewById(R.id.ivNext);
        ivPrevious.setOnClickListener(onClickedChangePeriod);
        ivNext.setOnClickListener(onClickedChangePeriod);
        // The label is shown once here, before any page exists; later changes go through
        // changePeriod.
        showPeriod();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return newPage(position);
            }

            @Override
            public int getCount() {
                // Two pages, matching positions 0 and 1 of newPage and pageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitle(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the fragment the manager already holds for this position, whether
                // restored or created earlier, and calls newPage only when there is none. keepPage
                // may therefore see the same page more than once.
                Object page = super.instantiateItem(container, position);
                keepPage(page);
                return page;
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private final View.OnClickListener onClickedChangePeriod = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view other than ivNext is ivPrevious, so next gives 1 and previous gives -1.
            changePeriod(v.getId() == R.id.ivNext ? 1 : -1);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
