/*
 * Inflates the dialog_leave_type layout, or wraps one already inflated, and exposes its
 * LinearLayout root, a RecyclerView and a TextView as final fields. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the instance only after every lookup succeeds,
 * so a returned binding never holds a null view. If either child is missing, bind throws instead
 * of returning.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * 該 class 由 viewbinding 從 dialog_leave_type.xml 自動生成
 */
public final class DialogLeaveTypeBinding implements ViewBinding {
    /**
     * Root of the tree and the value getRoot returns; bind fills it by casting the view it is
     * given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLeaveName;

    private DialogLeaveTypeBinding(@NonNull LinearLayout rootView,
                                   @NonNull RecyclerView recyclerView, @NonNull TextView tvLeaveName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvLeaveName = tvLeaveName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLeaveTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is not attached and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLeaveTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested, because with true inflate
        // would return the parent instead of this layout's root; a non-null parent here only
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_leave_type, parent, false);
        // A true flag needs a non-null parent, or the addView call fails on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLeaveTypeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in field order and id always names the current one; e.g. if recyclerView is
        // found but tvLeaveName is not, the break leaves id at R.id.tvLeaveName and the message
        // names that view.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvLeaveName;
            TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveName == null) {
                break missingId;
            }

            // The cast assumes rootView is a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new DialogLeaveTypeBinding((LinearLayout) rootView, recyclerView, tvLeaveName);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
