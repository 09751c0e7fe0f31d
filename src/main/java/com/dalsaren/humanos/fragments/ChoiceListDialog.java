/*
 * Base for single-choice list dialogs. A subclass's newInstance stores the previous choice in the
 * arguments through withLastSelected, and onCreateDialog reads it into mLastSelected. onCreateView
 * then inflates the layout, sets up recyclerView and calls the subclass's initInstances, which
 * builds the rows and passes them with the matching choices to showItems. showItems installs a
 * click handler that hands the tapped choice to report. The DialogFragment framework calls
 * onCreateDialog before onCreateView, so mLastSelected is already set when initInstances compares
 * against it.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.views.adapters.TypeSelectionListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog that lists choices and marks the last one, passed as EXTRA_OBJ. A tap reports the
 * choice to the listener and closes the dialog.
 */
public abstract class ChoiceListDialog<T extends Serializable> extends DialogFragment {
    /**
     * Bundle key under which withLastSelected stores the previous choice and onCreateDialog reads
     * it back.
     */
    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    /**
     * Previous choice, or null when none was passed; subclasses compare it with their choices to
     * mark a row.
     */
    protected T mLastSelected;
    protected RecyclerView recyclerView;
    private OnResultListener<T> onDialogResultListener;

    public interface OnResultListener<T> {
        void onPositiveResult(T selectedObject);
    }

    protected void setListener(OnResultListener<T> onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * Generic over the concrete dialog type D, so a subclass's newInstance gets its own type back
     * without a cast. It replaces any arguments already set, and a null lastSelected is stored and
     * later read back as null.
     */
    static <D extends ChoiceListDialog<T>, T extends Serializable> D withLastSelected(D frag, T lastSelected) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_OBJ, lastSelected);
        frag.setArguments(args);
        return frag;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here rather than in onCreateView because this runs first, so initInstances already
        // sees the value.
        mLastSelected = (T) getArguments().getSerializable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses may override getLayoutId, but the layout must contain R.id.recyclerView, and
        // R.id.tvLeaveName as well when showItems is used.
        View v = inflater.inflate(getLayoutId(), container);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Called last so that recyclerView is already configured when the subclass calls
        // showItems.
        initInstances(v);
        return v;
    }

    /**
     * Default layout shared by the list dialogs; override it to use another layout with the same
     * view ids.
     */
    protected int getLayoutId() {
        return R.layout.dialog_leave_type;
    }

    /** Fills recyclerView. */
    protected abstract void initInstances(View rootView);

    /** Titles the list and shows items as rows; a tap on row i reports choices.get(i). */
    protected void showItems(View rootView, int titleId, List<KeyValuePair> items, Integer selectedItem,
                             final List<T> choices) {
        ((TextView) rootView.findViewById(R.id.tvLeaveName)).setText(titleId);
        // selectedItem is handed to the adapter unchanged; null marks no row.
        TypeSelectionListAdapter adapter = new TypeSelectionListAdapter(getActivity(), items, selectedItem);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeSelectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, KeyValuePair keyValuePair, int position) {
                // position indexes choices, so items and choices must have the same length and
                // order; a shorter choices list throws IndexOutOfBoundsException on tap.
                report(choices.get(position));
            }
        });
    }

    /**
     * Protected so that a subclass can also report a choice from its own controls.
     */
    protected void report(T choice) {
        // Without a listener a tap does nothing and the dialog stays open.
        if (onDialogResultListener != null) {
            onDialogResultListener.onPositiveResult(choice);
            // dismiss runs only after the listener returns, so the listener still sees the dialog
            // attached.
            dismiss();
        }
    }
}
