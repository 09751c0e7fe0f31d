/*
 * Inflates the row_location_extra layout into this FrameLayout and keeps its image, name, type and
 * distance views as public fields for the caller to fill. The more button is reached only through
 * its getter.
 */
package com.dalsaren.humanos.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.humanos.R;

/**
 * Shows the currently chosen location above the location list, with the same row_location_extra
 * layout as the list rows. The hosting fragment fills the views.
 */
public class SelectedLocationView extends FrameLayout {
    public ImageView ivLocation;
    public TextView tvLocationName;
    public TextView tvLocationType;
    public TextView tvDistance;
    private View btnMore;

    public SelectedLocationView(Context context) {
        super(context);
        initInstances(context);
    }

    public SelectedLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInstances(context);
    }

    private void initInstances(Context context) {
        // Passing true attaches the inflated layout as a child of this FrameLayout. The lookups
        // below depend on it being inflated first, and an id missing from the layout leaves its
        // field null.
        LayoutInflater.from(context).inflate(R.layout.row_location_extra, this, true);
        ivLocation = findViewById(R.id.ivLocation);
        tvLocationName = findViewById(R.id.tvLocationName);
        tvLocationType = findViewById(R.id.tvLocationType);
        tvDistance = findViewById(R.id.tvDistance);
        btnMore = findViewById(R.id.btnMore);
    }

    public View getBtnMore() {
        return btnMore;
    }
}
