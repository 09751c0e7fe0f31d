/*
 * Base for the single-choice list screens: it sets up the toolbar layout, inflates the subclass's
 * layout into its content area, prepares the RecyclerView and then asks the subclass to fill it.
 * The search menu forwards every text change to the subclass's filter. A pick is returned through
 * finishWith, while Back or Up leaves the caller with a cancelled result. The steps in onCreate
 * must stay in order, since loadList relies on recyclerView being ready.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

/**
 * A chooser screen: a list under a toolbar whose search menu filters it. Subclasses load the list and send the
 * picked item back with {@link #finishWith}.
 */
abstract class ChooseListActivity extends AppCompatActivity {
    /**
     * Set in onCreate before loadList runs; subclasses attach their adapter to it.
     */
    protected RecyclerView recyclerView;
    /**
     * Layout resource inflated into contentContainer; it must contain a view with id recyclerView,
     * or onCreate fails on the null view.
     */
    private final int mContentLayout;
    private final int mTitle;

    /** title 0 keeps the default title. */
    ChooseListActivity(int contentLayout, int title) {
        super();
        // Runs on every new instance, before any lifecycle callback.
        LocaleUtils.updateConfig(this);
        mContentLayout = contentLayout;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // With attachToRoot true, inflate returns the container itself, so the next lookup
        // searches the container and the layout just added to it.
        View content = getLayoutInflater().inflate(mContentLayout, contentContainer, true);
        recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initToolbar();
        Utils.systemBarLolipop(this);

        // Called last, so the subclass finds recyclerView configured and the toolbar installed.
        loadList();
    }

    /** Fills recyclerView with the list's adapter. */
    protected abstract void loadList();

    /** Filters the list by the search text. */
    protected abstract void filter(String text);

    protected void finishWith(Intent data) {
        // The result is set before finish so the caller receives RESULT_OK and the picked item; a
        // screen closed any other way gives the caller the default RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 0 is not a valid resource id and getString(0) would throw, so with 0 the default title
        // is kept.
        if (mTitle != 0) {
            getSupportActionBar().setTitle(getString(mTitle));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_contact, menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView do its default submit action; the list has
                // already been filtered by the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Called on each keystroke, and with an empty string when the field is cleared, so
                // every change refilters the list.
                filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back and returns to the calling screen with no result set.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
