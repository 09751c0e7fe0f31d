package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ChangeApproverSelectItemFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.MasDepartmentModel;
import com.dalsaren.humanos.models.result.MasSectionModel;

public class ChangeApproverSelectItemActivity extends AppCompatActivity {
    public ChangeApproverSelectItemActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        int selectType = intent.getIntExtra("SELECT_TYPE", 0);
        // Section and department come only with the approver selection.
        MasSectionModel selectedSection = (MasSectionModel) intent.getSerializableExtra("EXTRA_SELECTED_SECTION");
        MasDepartmentModel selectedDepartment = (MasDepartmentModel) intent.getSerializableExtra("EXTRA_SELECTED_DEPARTMENT");

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChangeApproverSelectItemFragment.newInstance(selectType, selectedSection, selectedDepartment)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
