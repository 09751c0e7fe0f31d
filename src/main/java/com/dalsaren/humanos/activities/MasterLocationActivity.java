/*
 * Shows a location list with a search field in the toolbar that filters the list as the user
 * types. onCreate adds the fragment from newFragment on first creation, then builds the toolbar.
 * Each text change looks up the fragment currently in contentContainer and passes the text to its
 * adapter's filter. newFragment, getListAdapter and getTitleRes are the hooks a subclass overrides
 * to show another list in the same frame.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.fragments.MasterLocationFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class MasterLocationActivity extends AppCompatActivity {
    /**
     * Built in initToolbar during onCreate, and null before that.
     */
    private SearchView mSearchView;

    public MasterLocationActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, newFragment()).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    /** The list shown; the QR code screen shows its own. */
    protected Fragment newFragment() {
        // NA lists the locations of every type.
        return MasterLocationFragment.newInstance(enumLocationType.NA, null);
    }

    /** The shown list's adapter, which the search field filters; null while there is none. */
    protected Filterable getListAdapter() {
        // Looked up on every call, so a fragment restored after recreation is found too. A
        // fragment of another type in the container would throw ClassCastException here.
        MasterLocationFragment fragment = (MasterLocationFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        return fragment != null ? fragment.getAdapter() : null;
    }

    protected int getTitleRes() {
        return R.string.locations;
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(getTitleRes()));

        // A field of the toolbar rather than a menu item, so it exists whenever the list filters.
        mSearchView = new SearchView(getSupportActionBar().getThemedContext());
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling. The list has
                // already been filtered while the user typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Filterable adapter = getListAdapter();
                if (adapter != null) {
                    // Filter.filter works in the background and publishes results later. For
                    // example, typing "ba" starts a filter for "b" and then one for "ba".
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        // Gravity.END puts the search field at the trailing end of the toolbar, after the title.
        toolbar.addView(mSearchView, new Toolbar.LayoutParams(Gravity.END));
    }

    /**
     * The location list filters itself with this query whenever it is shown or reloaded.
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
