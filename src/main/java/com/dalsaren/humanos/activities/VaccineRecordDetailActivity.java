/*
 * Read-only detail screen for one vaccine record. It inflates the record form straight into the
 * simple toolbar layout's container instead of using a fragment. It then hides the save row and
 * fills the vaccine, brand and date fields from the serializable extra.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestVaccineRecordItem;

/**
 * Shows the vaccine record the list passes under EXTRA_OBJ (vaccine, brand and date received).
 * The list's add button passes only EXTRA_OBJ_ID 0 and gets the empty form. Nothing is saved
 * from here.
 */
public class VaccineRecordDetailActivity extends AppCompatActivity {
    public VaccineRecordDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // Null when the EXTRA_OBJ extra is absent, as with the add button, so every field keeps
        // what the layout defines.
        RequestVaccineRecordItem record = (RequestVaccineRecordItem) getIntent().getSerializableExtra("EXTRA_OBJ");

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // Passing true attaches the form to contentContainer, and the view returned is that
        // container, so the lookups below search inside the form.
        View content = getLayoutInflater().inflate(R.layout.fragment_vaccine_record_detail, contentContainer, true);
        // Hidden on every path, including the empty form, so this screen has no way to submit.
        content.findViewById(R.id.lyt_save_button).setVisibility(View.GONE);
        if (record != null) {
            ((TextView) content.findViewById(R.id.tvVaccine)).setText(Utils.getBlankIfStringNullOrEmpty(record.getVaccineTypeName()));
            ((TextView) content.findViewById(R.id.tvVaccineBrand)).setText(Utils.getBlankIfStringNullOrEmpty(record.getVaccineSubTypeName()));
            // A missing receive date leaves the date field as laid out rather than formatting a
            // null value.
            if (record.getReceiveDate() != null) {
                ((TextView) content.findViewById(R.id.tvReceiveDate)).setText(Utils.getDateString(record.getReceiveDate(), Constant.FullDateFormatDMY));
            }
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_vaccine_history));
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
