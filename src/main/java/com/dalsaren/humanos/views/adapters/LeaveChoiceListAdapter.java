/*
 * Gives ChoiceRowListAdapter the display text and the selection test for each leave choice. This
 * class only supplies the two hooks it overrides, plus the earlier choice to compare against.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;

import com.dalsaren.humanos.models.LeaveChoicesDataItem;

import java.util.List;

/**
 * Lists leave choices (full day, half day, hours...) and marks the one chosen before, matched by
 * its value.
 */
public class LeaveChoiceListAdapter extends ChoiceRowListAdapter<LeaveChoicesDataItem> {

    /**
     * May be null, in which case no row is marked.
     */
    private LeaveChoicesDataItem mLastSelected;

    public interface OnItemClickListener extends OnChoiceClickListener<LeaveChoicesDataItem> {
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        setListener(mItemClickListener);
    }

    public LeaveChoiceListAdapter(Context ctx, List<LeaveChoicesDataItem> items, LeaveChoicesDataItem lastSelected) {
        super(ctx, items);
        this.mLastSelected = lastSelected;
    }

    @Override
    protected String getName(LeaveChoicesDataItem item) {
        return item.getLeaveChoiceText();
    }

    @Override
    protected boolean isLastSelected(LeaveChoicesDataItem item) {
        // Compared with equals, so a different instance with the same value still matches. A null
        // value in the last choice never matches anything, not even an item whose value is also
        // null.
        return mLastSelected != null && mLastSelected.getLeaveChoiceValue() != null
                && mLastSelected.getLeaveChoiceValue().equals(item.getLeaveChoiceValue());
    }
}
