/*
 * Fills the shared choice-row list with enumChangeShiftType values and shows each value's getName
 * text. Layout, binding and click forwarding all come from ChoiceRowListAdapter.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;

import com.dalsaren.humanos.constants.enumChangeShiftType;

import java.util.List;

/**
 * Lists change-shift request types by name. A tap reports the type and its position.
 */
public class ChangeShiftTypeListAdapter extends ChoiceRowListAdapter<enumChangeShiftType> {

    public interface OnItemClickListener extends OnChoiceClickListener<enumChangeShiftType> {
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        setListener(mItemClickListener);
    }

    public ChangeShiftTypeListAdapter(Context ctx, List<enumChangeShiftType> items) {
        super(ctx, items);
    }

    @Override
    protected String getName(enumChangeShiftType type) {
        return type.getName();
    }

    /**
     * Returns false for every type, so the earlier-choice marker stays hidden on every row.
     */
    @Override
    protected boolean isLastSelected(enumChangeShiftType type) {
        return false;
    }
}
