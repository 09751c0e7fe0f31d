/*
 * Shows a full-width dialog that asks the user to upgrade, with a positive button that opens the
 * store listing and a negative button that just closes it. Both buttons report the choice to an
 * optional OnDialogResultListener and then dismiss the dialog; with no listener set, the dialog
 * only closes. The layout is inflated in onCreateView and its buttons are wired in initInstances,
 * while onResume widens the window each time the dialog comes to the front.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.PreferenceManager;

/**
 * A {@link DialogFragment} that offers to open the app's store page for an upgrade.
 * Use the {@link NotifyUpgradeVersionDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotifyUpgradeVersionDialog extends DialogFragment {

    private Button btnNegative;
    private Button btnPositive;
    private TextView tvNotificationContent;
    /**
     * Optional; both buttons check it for null before calling it.
     */
    private NotifyUpgradeVersionDialog.OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(NotifyUpgradeVersionDialog.OnDialogResultListener listener) {
        this.onDialogResultListener = listener;
    }

    public interface OnDialogResultListener {
        /**
         * isPositive is true after the store was opened and false after the negative button.
         */
        void onResult(boolean isPositive);
    }

    public static NotifyUpgradeVersionDialog newInstance() {
        NotifyUpgradeVersionDialog fragment = new NotifyUpgradeVersionDialog();

        Bundle args = new Bundle();

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_choose_upgrade_version, container);
        initInstances(view);
        return view;
    }

    @Override
    public void onResume() {
        // The window width is set to MATCH_PARENT on every resume, so the dialog spans the screen
        // instead of wrapping its layout.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        tvNotificationContent = (TextView) rootView.findViewById(R.id.tvNotificationContent);
        btnNegative = (Button) rootView.findViewById(R.id.btnNegative);
        btnPositive = (Button) rootView.findViewById(R.id.btnPositive);

        btnNegative.setOnClickListener(onClickedNegativeButton());
        btnPositive.setOnClickListener(onClickedPositiveButton());
    }

    private View.OnClickListener onClickedNegativeButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getInstance();
                // The listener is told false before dismiss runs, so it is called while the dialog
                // is still attached.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onResult(false);
                }
                dismiss();
            }
        };
    }

    private View.OnClickListener onClickedPositiveButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the installed store app; if no activity handles it, the
                // ActivityNotFoundException falls back to the store's web page for the same
                // package id.
                try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.dalsaren.humanos.enterprise")));
                } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.dalsaren.humanos.enterprise")));
                }
                // The listener hears true whichever of the two intents was started, and only after
                // startActivity has returned.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onResult(true);
                }
                dismiss();
            }
        };
    }

}
