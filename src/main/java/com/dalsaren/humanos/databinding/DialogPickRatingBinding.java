/*
 * Inflates or wraps the dialog_pick_rating layout. It keeps a LinearLayout root, two Buttons, five
 * ImageViews numbered 1 to 5 and a header TextView in final fields. Both inflate overloads end in
 * bind, so every entry point goes through the same null checks. bind looks up the eight children
 * one at a time in a fixed order and calls the private constructor only when none is null. The
 * first absent child stops the search and is named in a NullPointerException.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * DialogPickRatingBinding 為 viewbinding 透過 dialog_pick_rating.xml 自動生成
 */
public final class DialogPickRatingBinding implements ViewBinding {
    /**
     * Handed out by getRoot; the view given to bind must be a LinearLayout or the cast there
     * throws.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    /**
     * Each of ivRateScore1 to ivRateScore5 is looked up on its own, so all five ids must exist in
     * the layout for bind to succeed.
     */
    @NonNull
    public final ImageView ivRateScore1;

    @NonNull
    public final ImageView ivRateScore2;

    @NonNull
    public final ImageView ivRateScore3;

    @NonNull
    public final ImageView ivRateScore4;

    @NonNull
    public final ImageView ivRateScore5;

    @NonNull
    public final TextView tvHeader;

    /**
     * Private, so instances come only from bind, which has already checked all eight children for
     * null.
     */
    private DialogPickRatingBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
                                    @NonNull Button btnPositive, @NonNull ImageView ivRateScore1,
                                    @NonNull ImageView ivRateScore2, @NonNull ImageView ivRateScore3,
                                    @NonNull ImageView ivRateScore4, @NonNull ImageView ivRateScore5,
                                    @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivRateScore1 = ivRateScore1;
        this.ivRateScore2 = ivRateScore2;
        this.ivRateScore3 = ivRateScore3;
        this.ivRateScore4 = ivRateScore4;
        this.ivRateScore5 = ivRateScore5;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; with true, inflate would
        // return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.dialog_pick_rating, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickRatingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Checks go btnNegative, btnPositive, the five images in number order, then tvHeader; e.g.
        // if ivRateScore3 is absent, id is R.id.ivRateScore3 at the break and the last three
        // lookups never run.
        missingId: {
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.ivRateScore1;
            ImageView ivRateScore1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRateScore1 == null) {
                break missingId;
            }

            id = R.id.ivRateScore2;
            ImageView ivRateScore2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRateScore2 == null) {
                break missingId;
            }

            id = R.id.ivRateScore3;
            ImageView ivRateScore3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRateScore3 == null) {
                break missingId;
            }

            id = R.id.ivRateScore4;
            ImageView ivRateScore4 = ViewBindings.findChildViewById(rootView, id);
            if (ivRateScore4 == null) {
                break missingId;
            }

            id = R.id.ivRateScore5;
            ImageView ivRateScore5 = ViewBindings.findChildViewById(rootView, id);
            if (ivRateScore5 == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the argument order here must
            // match the constructor's parameter order.
            return new DialogPickRatingBinding((LinearLayout) rootView, btnNegative, btnPositive,
                    ivRateScore1, ivRateScore2, ivRateScore3, ivRateScore4, ivRateScore5, tvHeader);
        }
        // Turns the id of the first missing view into its resource name so the error identifies
        // which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
