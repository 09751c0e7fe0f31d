package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ExpenseTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an expense type from the list the expense form already loaded and passes in
 * (EXTRA_OBJ_ONLINE_ITEM_LIST). The choice goes back under EXTRA_OBJ_SELECTED_ONLINE_ITEM.
 */
public class ExpenseTypeActivity extends AppCompatActivity {
    public ExpenseTypeActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        ArrayList<ExpenseTypeModel> expenseTypeList = getIntent().getParcelableArrayListExtra("EXTRA_OBJ_ONLINE_ITEM_LIST");
        if (expenseTypeList == null) {
            expenseTypeList = new ArrayList<>();
        }

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        View content = getLayoutInflater().inflate(R.layout.fragment_expense_type, contentContainer, true);
        TextView tvEmpty = (TextView) content.findViewById(R.id.tvEmpty);
        tvEmpty.setVisibility(expenseTypeList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new ExpenseTypeAdapter(expenseTypeList));

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.hint_expense_type));
    }

    private void onExpenseTypeClicked(ExpenseTypeModel item) {
        Intent data = new Intent();
        data.putExtra("EXTRA_OBJ_SELECTED_ONLINE_ITEM", item);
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

    /**
     * One row_simple line per expense type, showing its name.
     */
    private class ExpenseTypeAdapter extends RecyclerView.Adapter<ExpenseTypeAdapter.ViewHolder> {
        private final List<ExpenseTypeModel> items;

        ExpenseTypeAdapter(List<ExpenseTypeModel> items) {
            this.items = items;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lyt_parent;
            TextView tvName;

            ViewHolder(View v) {
                super(v);
                lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
                tvName = (TextView) v.findViewById(R.id.tvName);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ExpenseTypeModel item = items.get(position);
            holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getExpenseTypeName()));
            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpenseTypeClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
