/*
 * Builds one row per enumApproverResponsible constant in declaration order and passes that same
 * constant list as the choices, so row i reports values()[i]. The previous choice is marked by its
 * getValue().
 */
package com.dalsaren.humanos.fragments;

import android.view.View;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Approval list filter by the approver's responsibility. Lists every enumApproverResponsible value
 * and reports the tapped one.
 */
public class FilterResponsibleDialog extends ChoiceListDialog<enumApproverResponsible> {

    public interface OnDialogResultListener extends OnResultListener<enumApproverResponsible> {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        setListener(onDialogResultListener);
    }

    public static FilterResponsibleDialog newInstance(enumApproverResponsible lastSelected) {
        return withLastSelected(new FilterResponsibleDialog(), lastSelected);
    }

    @Override
    protected void initInstances(View rootView) {
        // A fixed-size list backed by the values() array, used read-only as showItems' choices.
        List<enumApproverResponsible> values = Arrays.asList(enumApproverResponsible.values());
        List<KeyValuePair> items = new ArrayList<>();
        for (enumApproverResponsible item : values) {
            items.add(new KeyValuePair(String.valueOf(item.getValue()), item.getName()));
        }
        // getValue() is called only after the null check, so a dialog opened without a previous
        // choice marks no row instead of throwing.
        showItems(rootView, R.string.please_select, items,
                mLastSelected != null ? mLastSelected.getValue() : null, values);
    }
}
