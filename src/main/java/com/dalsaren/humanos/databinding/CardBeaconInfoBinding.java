/*
 * Gives typed access to the card_beacon_info layout: a LinearLayout root, an inner LinearLayout
 * found by id, and TextViews for beacon name, battery level and distance. inflate creates the tree
 * and calls bind, which checks each child in turn and returns the holder only if all four exist,
 * else throws a NullPointerException naming the first absent id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CardBeaconInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved through the lyt_parent id under the root, so it is not the root object itself.
     */
    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvBatteryLevel;

    @NonNull
    public final TextView tvBeaconName;

    @NonNull
    public final TextView tvDistance;

    private CardBeaconInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytParent,
            @NonNull TextView tvBatteryLevel, @NonNull TextView tvBeaconName, @NonNull TextView tvDistance) {
        this.rootView = rootView;
        this.lytParent = lytParent;
        this.tvBatteryLevel = tvBatteryLevel;
        this.tvBeaconName = tvBeaconName;
        this.tvDistance = tvDistance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBeaconInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBeaconInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the parent, if given, only shapes layout params, and
        // addView attaches when asked.
        View root = inflater.inflate(R.layout.card_beacon_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBeaconInfoBinding bind(@NonNull View rootView) {
        int id;
        // Checked order is lyt_parent, tvBatteryLevel, tvBeaconName, tvDistance; with only
        // tvDistance missing, the first three pass, id ends at R.id.tvDistance and the exception
        // names it.
        missingId: {
            id = R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.tvBatteryLevel;
            TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryLevel == null) {
                break missingId;
            }

            id = R.id.tvBeaconName;
            TextView tvBeaconName = ViewBindings.findChildViewById(rootView, id);
            if (tvBeaconName == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            // The cast here requires the layout root to be a LinearLayout, or a ClassCastException
            // is thrown.
            return new CardBeaconInfoBinding((LinearLayout) rootView, lytParent, tvBatteryLevel, tvBeaconName,
                    tvDistance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
