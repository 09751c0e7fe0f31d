/*
 * Inflates or wraps the dialog_select_year layout and keeps a LinearLayout root, a RecyclerView
 * and a TextView named tvLeaveName as final fields. Both inflate paths end in bind. bind checks
 * each child by id and builds the binding only after both lookups return a view. Otherwise it
 * throws a NullPointerException naming the absent id.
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
 * 該 class 由 viewbinding 從 dialog_select_year.xml 自動生成
 */
public final class DialogSelectYearBinding implements ViewBinding {
    /**
     * Provided by getRoot; bind fills it by casting the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLeaveName;

    private DialogSelectYearBinding(@NonNull LinearLayout rootView,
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
    public static DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means inflate returns this layout's root; a non-null parent only
        // shapes its layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.dialog_select_year, parent, false);
        // Requires a non-null parent when true; a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectYearBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups stop at the first null; e.g. if recyclerView is missing, id stays
        // R.id.recyclerView and tvLeaveName is never searched.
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

            // Both children exist here; a non-LinearLayout root fails with ClassCastException at
            // the cast.
            return new DialogSelectYearBinding((LinearLayout) rootView, recyclerView, tvLeaveName);
        }
        // Only runs after a break and resolves the stored id to a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
