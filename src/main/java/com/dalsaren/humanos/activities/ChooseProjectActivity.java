/*
 * Shows the locally stored projects in the inherited list screen and returns the tapped one. No
 * network request is involved, so the list is complete as soon as onCreate finishes.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.view.View;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.views.adapters.ProjectListAdapter;

/**
 * Picks one of the active projects stored locally. The choice goes back to the caller under
 * "PROJECT"; the caller's current project, passed under the same key, is marked in the list.
 */
public class ChooseProjectActivity extends ChooseListActivity {
    private ProjectListAdapter mAdapter;

    public ChooseProjectActivity() {
        super(R.layout.fragment_master_project, R.string.projects);
    }

    @Override
    protected void loadList() {
        MasProject lastSelectedProject = getIntent().getParcelableExtra("PROJECT");
        // Built synchronously from the database during onCreate.
        mAdapter = new ProjectListAdapter(this, DBUtils.getProjects(), lastSelectedProject);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ProjectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MasProject obj, int position) {
                finishWith(new Intent().putExtra("PROJECT", obj));
            }
        });
    }

    @Override
    protected void filter(String text) {
        // No null check is needed here, because loadList sets mAdapter in onCreate before the
        // options menu and its search view exist.
        mAdapter.getFilter().filter(text);
    }
}
