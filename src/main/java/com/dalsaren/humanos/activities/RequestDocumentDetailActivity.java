/*
 * Opens one document request in a single fragment, or a new request when EXTRA_OBJ is absent,
 * together with a fragment mode. The mode arrives as an int and is turned back into the enum by
 * position. The fragment is added on first creation only, and the untitled toolbar's up arrow acts
 * as back.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.fragments.RequestDocumentDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;

public class RequestDocumentDetailActivity extends AppCompatActivity {
    public RequestDocumentDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // A new request comes without EXTRA_OBJ.
        RequestDocumentItem requestDocumentItem = (RequestDocumentItem) intent.getSerializableExtra("EXTRA_OBJ");
        // The int is used as an index into values(), so it must be a valid position. With no extra
        // the Preview value is used, while a number outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        enumFragmentMode fragmentMode = enumFragmentMode.values()[intent.getIntExtra("EXTRA_FRAGMENT_MODE", enumFragmentMode.Preview.getValue())];

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            // The item, null for a new request, and the mode go to the fragment unchanged.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, RequestDocumentDetailFragment.newInstance(requestDocumentItem, fragmentMode)).commit();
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
