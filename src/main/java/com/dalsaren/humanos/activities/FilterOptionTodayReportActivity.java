package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.FilterOptionTodayReportFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter and sort screen of today's report. It opens with the report's last choices, under the
 * same keys that FilterOptionTodayReportFragment.newInstance stores, and answers the applied
 * choices under those keys with RESULT_OK.
 */
public class FilterOptionTodayReportActivity extends AppCompatActivity implements FilterOptionTodayReportFragment.FragmentListener {
    public FilterOptionTodayReportActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        if (savedInstanceState == null) {
            Intent it = getIntent();
            getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, FilterOptionTodayReportFragment.newInstance(
                    it.getIntExtra("FILTER_SORT_BY", 0), it.getIntExtra("FILTER_INORDER", 0),
                    list(it, "BRANCH_LIST"), list(it, "DEPARTMENT_LIST"), list(it, "WORK_POSITION_LIST"),
                    flag(it, "IS_CHECK_ALL"), flag(it, "IS_BRANCH_ALL"), flag(it, "IS_DEPARTMENT_ALL"), flag(it, "IS_WORK_POSITION_ALL"),
                    it.getLongExtra("EXTRA_DATE", System.currentTimeMillis()))).commit();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.filter));
        Utils.systemBarLolipop(this);
    }

    private static ArrayList<Integer> list(Intent it, String key) {
        ArrayList<Integer> ids = it.getIntegerArrayListExtra(key);
        return ids == null ? new ArrayList<Integer>() : ids;
    }

    private static String flag(Intent it, String key) {
        return it.hasExtra(key) ? it.getStringExtra(key) : "N";
    }

    @Override
    public void onFilterOptionTodayReportItem(Integer sortBy, Integer inOrder, List<Integer> branches, List<Integer> departments,
                                              List<Integer> workPositions, String IsCheckAll, String IsBranchAll,
                                              String IsDepartmentAll, String IsWorkPositionAll, Long selectedDate) {
        Intent data = new Intent();
        data.putExtra("FILTER_SORT_BY", (int) sortBy);
        data.putExtra("FILTER_INORDER", (int) inOrder);
        data.putIntegerArrayListExtra("BRANCH_LIST", new ArrayList<>(branches));
        data.putIntegerArrayListExtra("DEPARTMENT_LIST", new ArrayList<>(departments));
        data.putIntegerArrayListExtra("WORK_POSITION_LIST", new ArrayList<>(workPositions));
        data.putExtra("IS_CHECK_ALL", IsCheckAll);
        data.putExtra("IS_BRANCH_ALL", IsBranchAll);
        data.putExtra("IS_DEPARTMENT_ALL", IsDepartmentAll);
        data.putExtra("IS_WORK_POSITION_ALL", IsWorkPositionAll);
        data.putExtra("EXTRA_DATE", (long) selectedDate);
        setResult(RESULT_OK, data);
        finish();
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
