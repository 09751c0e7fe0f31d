/*
 * Inflates or wraps the dialog_select_shift layout and holds its LinearLayout root, a RecyclerView
 * and a TextView named tvLeaveName. The one-argument inflate forwards to the three-argument one,
 * which always calls bind. bind looks up both children in order and constructs the binding only if
 * both exist. A missing child makes it throw with that child's id name.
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
 * 該 class 由 viewbinding 從 dialog_select_shift.xml 自動生成
 */
public final class DialogSelectShiftBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind obtains it by casting the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLeaveName;

    private DialogSelectShiftBinding(@NonNull LinearLayout rootView,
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
    public static DialogSelectShiftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectShiftBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root, not the parent; attaching is
        // done separately just after.
        View root = inflater.inflate(R.layout.dialog_select_shift, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectShiftBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The block stops at the first missing child; e.g. if tvLeaveName is absent but
        // recyclerView is present, id ends as R.id.tvLeaveName and that name is reported.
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

            // Reached only when both lookups succeeded; a root of another type than LinearLayout
            // fails on the cast.
            return new DialogSelectShiftBinding((LinearLayout) rootView, recyclerView, tvLeaveName);
        }
        // Runs only after a break; maps the numeric id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
