/*
 * Shows one expense, or an empty form for a new one, and adds the approval trail in the lower pane
 * when the expense already exists. The detail fragment always fills contentContainer. The
 * consideration fragment, chosen by the BuildConfig.Ricoh flag, is added to contentConsideration
 * in the same transaction, and only for a saved expense. EXTRA_IS_APPROVED goes to the detail
 * fragment and, when that flag is set, to the consideration list as well.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.fragments.ConsiderationFragment;
import com.dalsaren.humanos.fragments.RICOH_ConsiderationListFragment;
import com.dalsaren.humanos.fragments.RequestAllowanceDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ExpenseModel;

public class RequestAllowanceDetailActivity extends AppCompatActivity {
    public RequestAllowanceDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_consideration);

        Intent intent = getIntent();
        // No EXTRA_OBJ means a new expense.
        ExpenseModel expense = (ExpenseModel) intent.getSerializableExtra("EXTRA_OBJ");
        // When the caller sets nothing this is false.
        boolean isApproved = intent.getBooleanExtra("EXTRA_IS_APPROVED", false);

        // The fragment manager restores the fragments after recreation, so they are added only once.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentContainer, RequestAllowanceDetailFragment.newInstance(expense, isApproved));
            // A saved expense has a positive id. A null expense, a null id, or an id of 0 or less
            // leaves the consideration pane empty; for example, expenseID 0 adds nothing.
            if (expense != null && expense.expenseID != null && expense.expenseID > 0) {
                if (BuildConfig.Ricoh) {
                    // expenseID is unboxed here; the check above has already ruled out null.
                    transaction.add(R.id.contentConsideration, RICOH_ConsiderationListFragment.newInstance(enumApprovalType.Expense, expense.expenseID, isApproved));
                } else {
                    transaction.add(R.id.contentConsideration, ConsiderationFragment.newInstance(enumApprovalType.Expense, expense.expenseID));
                }
            }
            // Committed once, holding either one or two fragments.
            transaction.commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.expense));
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
