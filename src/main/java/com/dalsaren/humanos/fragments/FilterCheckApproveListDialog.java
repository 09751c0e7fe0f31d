/*
 * Maps each enumCheckApproveList entry to a row and, in the same loop, to the enumTaskStatus
 * reported on tap. Because both lists are filled together, they stay parallel as showItems
 * requires. The row whose mapped status equals the previous choice is marked.
 */
package com.dalsaren.humanos.fragments;

import android.view.View;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumCheckApproveList;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval list filter by the approver's own task: waiting for my consideration (task status
 * Action) or already considered (Complete). The choice is reported as an enumTaskStatus.
 */
public class FilterCheckApproveListDialog extends ChoiceListDialog<enumTaskStatus> {

    public interface OnDialogResultListener extends OnResultListener<enumTaskStatus> {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        setListener(onDialogResultListener);
    }

    public static FilterCheckApproveListDialog newInstance(enumTaskStatus lastSelected) {
        return withLastSelected(new FilterCheckApproveListDialog(), lastSelected);
    }

    @Override
    protected void initInstances(View rootView) {
        List<KeyValuePair> items = new ArrayList<>();
        List<enumTaskStatus> choices = new ArrayList<>();
        Integer selectedItem = null;
        for (enumCheckApproveList item : enumCheckApproveList.getItemList()) {
            items.add(new KeyValuePair(String.valueOf(item.getValue()), item.getName()));
            choices.add(toTaskStatus(item));
            // When several entries map to the same status, the last matching entry in the list is
            // the one marked.
            if (toTaskStatus(item) == mLastSelected) {
                // The adapter receives the entry's own value, not its position in the list.
                selectedItem = item.getValue();
            }
        }
        showItems(rootView, R.string.check, items, selectedItem, choices);
    }

    private static enumTaskStatus toTaskStatus(enumCheckApproveList item) {
        // Only Considered maps to Complete; every other entry maps to Action.
        return item == enumCheckApproveList.Considered ? enumTaskStatus.Complete : enumTaskStatus.Action;
    }
}
