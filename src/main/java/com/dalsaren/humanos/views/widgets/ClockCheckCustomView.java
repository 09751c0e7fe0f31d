/*
 * Inflates card_clockcheck into itself, whether built from code or from a layout, and exposes the
 * two arrow images as public fields.
 */
package com.dalsaren.humanos.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsaren.humanos.R;

/**
 * Clock-in / clock-out box of the job screens. It holds the card_clockcheck layout; the hosting
 * fragment looks up lyt_in, lyt_out and the time and location texts inside it with findViewById.
 */
public class ClockCheckCustomView extends FrameLayout {
    public ImageView ivClockInRightArrow;
    public ImageView ivClockOutRightArrow;

    public ClockCheckCustomView(Context context) {
        super(context);
        initInstances(context);
    }

    public ClockCheckCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInstances(context);
    }

    private void initInstances(Context context) {
        // With attachToRoot set to true, the layout's views are added under this FrameLayout, so
        // the lookups below can find them. Both constructors call this before the fields can be
        // read.
        LayoutInflater.from(context).inflate(R.layout.card_clockcheck, this, true);
        ivClockInRightArrow = findViewById(R.id.ivClockInRightArrow);
        ivClockOutRightArrow = findViewById(R.id.ivClockOutRightArrow);
    }
}
