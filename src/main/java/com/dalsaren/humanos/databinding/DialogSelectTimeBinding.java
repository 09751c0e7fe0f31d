/*
 * Inflates or wraps the dialog_select_time layout and exposes a LinearLayout root, a RecyclerView
 * and a TextView named tvLeaveName. Both inflate overloads funnel into bind. bind looks up the two
 * children by id in order and returns a binding only when both are found. Otherwise it throws,
 * reporting the missing id by name.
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
 * 該 class 由 viewbinding 從 dialog_select_time.xml 自動生成
 */
public final class DialogSelectTimeBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind sets it by casting the incoming view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLeaveName;

    private DialogSelectTimeBinding(@NonNull LinearLayout rootView,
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
    public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so inflate hands back this layout's root instead of the parent; a
        // given parent only informs layout params.
        View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
        // True is only usable with a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectTimeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // id tracks each lookup as it runs; e.g. recyclerView found, tvLeaveName missing, so the
        // break keeps id at R.id.tvLeaveName for the message.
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

            // Both views are non-null at this point; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogSelectTimeBinding((LinearLayout) rootView, recyclerView, tvLeaveName);
        }
        // Only reached through a break; the kept id is turned into its resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
