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

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.LeaveStatDetailFragment;
import com.dalsaren.humanos.fragments.LeaveStatSummaryFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The user's leave statistics for a year chosen with the arrows: the summary per leave type and
 * the leaves taken, one tab each.
 */
public class LeaveStatActivity extends AppCompatActivity {
    private TextView tvMonth;
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
    private LeaveStatSummaryFragment mSummaryFragment;
    private LeaveStatDetailFragment mDetailFragment;

    public LeaveStatActivity() {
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

    private void initInstances() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.leave));

        // The add button of this layout has no use here.
        findViewById(R.id.fab).setVisibility(View.GONE);

        tvMonth = (TextView) findViewById(R.id.tvMonth);
        ImageView ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ImageView ivNext = (ImageView) findViewById(R.id.ivNext);
        ivPrevious.setOnClickListener(onClickedChangeYear);
        ivNext.setOnClickListener(onClickedChangeYear);
        tvMonth.setText(String.valueOf(mSelectedYear));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return LeaveStatSummaryFragment.newInstance(mSelectedYear);
                }
                return LeaveStatDetailFragment.newInstance(mSelectedYear);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.leave) : getString(R.string.history);
            }

            // Keeps the pages actually shown, which after recreation are the restored ones.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object page = super.instantiateItem(container, position);
                if (page instanceof LeaveStatSummaryFragment) {
                    mSummaryFragment = (LeaveStatSummaryFragment) page;
                } else if (page instanceof LeaveStatDetailFragment) {
                    mDetailFragment = (LeaveStatDetailFragment) page;
                }
                return page;
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private final View.OnClickListener onClickedChangeYear = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSelectedYear += (v.getId() == R.id.ivNext) ? 1 : -1;
            tvMonth.setText(String.valueOf(mSelectedYear));
            if (mSummaryFragment != null) {
                mSummaryFragment.changeYear(mSelectedYear);
            }
            if (mDetailFragment != null) {
                mDetailFragment.changeYear(mSelectedYear);
            }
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
