package com.dalsaren.humanos.activities;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.LeaveStatDetailFragment;
import com.dalsaren.humanos.fragments.LeaveStatSummaryFragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The user's leave statistics for a year chosen with the arrows: the summary per leave type and
 * the leaves taken, one tab each.
 */
public class LeaveStatActivity extends PeriodPagerActivity {
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
    private LeaveStatSummaryFragment mSummaryFragment;
    private LeaveStatDetailFragment mDetailFragment;

    @Override
    protected void initToolbar(Toolbar toolbar) {
        getSupportActionBar().setTitle(getString(R.string.leave));
    }

    @Override
    protected void showPeriod() {
        tvMonth.setText(String.valueOf(mSelectedYear));
    }

    @Override
    protected void changePeriod(int step) {
        mSelectedYear += step;
        showPeriod();
        if (mSummaryFragment != null) {
            mSummaryFragment.changeYear(mSelectedYear);
        }
        if (mDetailFragment != null) {
            mDetailFragment.changeYear(mSelectedYear);
        }
    }

    @Override
    protected Fragment newPage(int position) {
        if (position == 0) {
            return LeaveStatSummaryFragment.newInstance(mSelectedYear);
        }
        return LeaveStatDetailFragment.newInstance(mSelectedYear);
    }

    @Override
    protected CharSequence pageTitle(int position) {
        return position == 0 ? getString(R.string.leave) : getString(R.string.history);
    }

    @Override
    protected void keepPage(Object page) {
        if (page instanceof LeaveStatSummaryFragment) {
            mSummaryFragment = (LeaveStatSummaryFragment) page;
        } else if (page instanceof LeaveStatDetailFragment) {
            mDetailFragment = (LeaveStatDetailFragment) page;
        }
    }
}
