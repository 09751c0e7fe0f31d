package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.SelectTimeTableDialogFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.TimeTableModel;

import java.util.ArrayList;

public class SelectTimeTableActivity extends AppCompatActivity implements SelectTimeTableDialogFragment.FragmentListener {
    public SelectTimeTableActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        long selectedObjId = intent.getLongExtra("EXTRA_OBJ", 0);
        ArrayList<TimeTableModel> timeTableList = intent.getParcelableArrayListExtra("EXTRA_OBJ_LIST");

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, SelectTimeTableDialogFragment.newInstance(timeTableList, selectedObjId)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.request_change_shift_to_time_table));
    }

    /**
     * The change-shift form reads the chosen time table under "SELECT_OBJ".
     */
    @Override
    public void onTimeTableItemSelected(View view, TimeTableModel item) {
        Intent data = new Intent();
        data.putExtra("SELECT_OBJ", item);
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
