/*
 * Inflates or wraps the dialog_select_hour_type layout and exposes its LinearLayout root, a
 * RecyclerView and a TextView named tvLeaveName. Both inflate overloads finish in bind. bind
 * fetches the two children by id in order and builds the instance only when both are present.
 * Otherwise it throws, naming the id that was not found.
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
 * 該 class 由 viewbinding 從 dialog_select_hour_type.xml 自動生成
 */
public final class DialogSelectHourTypeBinding implements ViewBinding {
    /**
     * Given out by getRoot; bind fills it by casting the incoming view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLeaveName;

    private DialogSelectHourTypeBinding(@NonNull LinearLayout rootView,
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
    public static DialogSelectHourTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectHourTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root and not the parent;
        // attaching, if asked for, happens through addView below.
        View root = inflater.inflate(R.layout.dialog_select_hour_type, parent, false);
        // Only valid with a non-null parent; true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectHourTypeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // id always names the lookup in progress; e.g. with recyclerView found and tvLeaveName
        // missing, the break leaves id at R.id.tvLeaveName.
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

            // Both children are non-null here; a root that is not a LinearLayout throws
            // ClassCastException at the cast.
            return new DialogSelectHourTypeBinding((LinearLayout) rootView, recyclerView,
                    tvLeaveName);
        }
        // Reached only through a break; converts the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
