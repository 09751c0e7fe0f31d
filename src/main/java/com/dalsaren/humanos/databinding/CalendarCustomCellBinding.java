/*
 * Holds typed references into the calendar_custom_cell layout: the LinearLayout root, a dot
 * ImageView, a RelativeLayout background, a date TextView and an underline view. inflate builds
 * the tree and passes it to bind, which looks up the four children by id in a fixed order and
 * builds the holder only when each is found. A missing id ends binding with a NullPointerException
 * that names it.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CalendarCustomCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Alias of the root: bind fills it from the cast root view, not from an id lookup.
     */
    @NonNull
    public final LinearLayout customCell;

    @NonNull
    public final ImageView ivDotImage;

    @NonNull
    public final RelativeLayout llBackground;

    @NonNull
    public final TextView tvDate;

    /**
     * Typed as plain View, so any kind of view carrying the viewUnderline id satisfies the lookup.
     */
    @NonNull
    public final View viewUnderline;

    private CalendarCustomCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customCell,
            @NonNull ImageView ivDotImage, @NonNull RelativeLayout llBackground, @NonNull TextView tvDate,
            @NonNull View viewUnderline) {
        this.rootView = rootView;
        this.customCell = customCell;
        this.ivDotImage = ivDotImage;
        this.llBackground = llBackground;
        this.tvDate = tvDate;
        this.viewUnderline = viewUnderline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarCustomCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarCustomCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is forced off here and done by addView, so the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.calendar_custom_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarCustomCellBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order ivDotImage, llBackground, tvDate, viewUnderline; if the first
        // two exist but tvDate does not, id stays R.id.tvDate and the message names it.
        missingId: {
            LinearLayout customCell = (LinearLayout) rootView;

            id = R.id.ivDotImage;
            ImageView ivDotImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDotImage == null) {
                break missingId;
            }

            id = R.id.llBackground;
            RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.viewUnderline;
            View viewUnderline = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderline == null) {
                break missingId;
            }

            // The root is cast a second time here, so customCell and rootView end up as the same
            // LinearLayout.
            return new CalendarCustomCellBinding((LinearLayout) rootView, customCell, ivDotImage, llBackground, tvDate,
                    viewUnderline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
