/*
 * Inflates or wraps the dialog_select_reclock_reson layout and keeps its LinearLayout root, a
 * RecyclerView and a TextView named tvName. Each inflate overload ends in bind. bind finds the two
 * children by id, RecyclerView first, and creates the binding only when neither is null. If one is
 * missing, bind throws with that view's resource name.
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
 * DialogSelectReclockResonBinding 為 viewbinding 由 dialog_select_reclock_reson.xml 自動生成
 */
public final class DialogSelectReclockResonBinding implements ViewBinding {
    /**
     * The value getRoot returns; set from the view handed to bind after a cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvName;

    private DialogSelectReclockResonBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectReclockResonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and does not attach the inflated view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectReclockResonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; a supplied parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_select_reclock_reson, parent, false);
        // A true flag needs a non-null parent; otherwise addView fails on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectReclockResonBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Checks run recyclerView then tvName; e.g. if recyclerView itself is missing, id is
        // R.id.recyclerView at the break and tvName is never looked up.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached with both views found; the cast requires the root to be a LinearLayout.
            return new DialogSelectReclockResonBinding((LinearLayout) rootView, recyclerView,
                    tvName);
        }
        // Runs after a break only and resolves the kept id to a resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
