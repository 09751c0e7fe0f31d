package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.fragments.QRCodeMasterLocationFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class QRCodeMasterLocationActivity extends AppCompatActivity {
    private SearchView mSearchView;

    public QRCodeMasterLocationActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            // NA lists the locations of every type.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, QRCodeMasterLocationFragment.newInstance(enumLocationType.NA, null)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_generate_qr_code));

        // A field of the toolbar rather than a menu item, so it exists whenever the list filters.
        mSearchView = new SearchView(getSupportActionBar().getThemedContext());
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                QRCodeMasterLocationFragment fragment = (QRCodeMasterLocationFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
                if (fragment != null && fragment.getAdapter() != null) {
                    fragment.getAdapter().getFilter().filter(newText);
                }
                return true;
            }
        });
        toolbar.addView(mSearchView, new Toolbar.LayoutParams(Gravity.END));
    }

    /**
     * The QR code list filters itself with this query whenever it is shown or reloaded.
     */
    public SearchView getSearchView() {
        return mSearchView;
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
