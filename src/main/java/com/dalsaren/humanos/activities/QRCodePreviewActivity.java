/*
 * Shows one QR code in a fragment built from three extras: the code's text, its alias name and the
 * location id. The fragment is added to the content container on first creation only. The toolbar
 * gets an up arrow but no title, and the up arrow acts as back.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.QRCodePreviewFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class QRCodePreviewActivity extends AppCompatActivity {
    public QRCodePreviewActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // An absent string extra arrives as null and an absent location id as 0; all three go to
        // the fragment as they are.
        String qrCodeText = intent.getStringExtra("EXTRA_QR_CODE_TEXT");
        String aliasName = intent.getStringExtra("EXTRA_ALIAS_NAME");
        long locationID = intent.getLongExtra("EXTRA_LOCATION_ID", 0);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, QRCodePreviewFragment.newInstance(qrCodeText, aliasName, locationID)).commit();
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
