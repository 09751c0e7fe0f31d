/*
 * The rating lives in mRating, starting at 0, and bindRating redraws all five stars from it after
 * creation and after every star tap. One click listener serves the stars and both buttons: a star
 * sets the rating, OK passes mRating to the listener and closes, and Cancel only closes. The value
 * is kept only in the field, so a newly created dialog starts again at 0.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;

/**
 * Asks for a 1 to 5 star rating of a finished job. Tapping star N fills stars 1 to N. OK reports
 * the rating (0 when no star was tapped); Cancel reports nothing.
 */
public class PickRatingDialog extends DialogFragment {
    /**
     * Index i is star i + 1; the order is fixed by the array literal in initInstances.
     */
    private ImageView[] ivRateScores;
    private Button btnPositive, btnNegative;
    /**
     * 0 means no star was tapped; after any tap the value is between 1 and 5.
     */
    private int mRating = 0;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult(int rating);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * An empty Bundle is set so that getArguments() is never null.
     */
    public static PickRatingDialog newInstance() {
        PickRatingDialog frag = new PickRatingDialog();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pick_rating, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        ivRateScores = new ImageView[]{
                rootView.findViewById(R.id.ivRateScore1),
                rootView.findViewById(R.id.ivRateScore2),
                rootView.findViewById(R.id.ivRateScore3),
                rootView.findViewById(R.id.ivRateScore4),
                rootView.findViewById(R.id.ivRateScore5)};
        btnPositive = rootView.findViewById(R.id.btnPositive);
        btnNegative = rootView.findViewById(R.id.btnNegative);

        for (ImageView iv : ivRateScores) {
            iv.setOnClickListener(clickListener);
        }
        btnPositive.setOnClickListener(clickListener);
        btnNegative.setOnClickListener(clickListener);
        // Draws the stars from the current mRating, so all are unselected on a fresh dialog.
        bindRating();
    }

    private void bindRating() {
        for (int i = 0; i < ivRateScores.length; i++) {
            // Example: with mRating 3, indices 0 to 2 get the selected image and indices 3 and 4
            // the unselected one.
            ivRateScores[i].setImageResource(i < mRating ? R.drawable.ic_rating_selected : R.drawable.ic_rating_unselected);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnPositive) {
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(mRating);
                }
                dismiss();
            } else if (v == btnNegative) {
                dismiss();
            } else {
                // Any view other than the two buttons is a star. The loop finds its index and
                // stores index + 1, so a tap on the fourth star gives 4. No tap brings the rating
                // back to 0.
                for (int i = 0; i < ivRateScores.length; i++) {
                    if (v == ivRateScores[i]) {
                        mRating = i + 1;
                    }
                }
                // Redrawn after every tap, so the lower stars fill and the higher ones clear.
                bindRating();
            }
        }
    };
}
