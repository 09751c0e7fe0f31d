/*
 * The radio button for the current locale is preselected. On OK, the checked button is turned into
 * a Locale, which is applied through LocaleUtils, pushed into the application configuration
 * obtained from Contextor, and saved with PreferenceManager before the listener is called. Both
 * buttons share one click listener that tells them apart by reference, and every click closes the
 * dialog. Contextor must already hold a context, because OK reads the configuration through it.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;

import java.util.Locale;

/**
 * Lets the user pick Thai, English or Chinese. The current language is preselected. OK applies
 * and stores the chosen locale the same way the language setting does, then notifies the listener;
 * screens already shown keep their text until the app restarts.
 */
public class ChooseLanguageDialog extends DialogFragment {
    private RadioButton rdoThai, rdoEnglish, rdoChinese;
    private Button btnPositive, btnNegative;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult();
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * An empty Bundle is set so that getArguments() is never null for this dialog.
     */
    public static ChooseLanguageDialog newInstance() {
        ChooseLanguageDialog frag = new ChooseLanguageDialog();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_choose_language, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        rdoThai = rootView.findViewById(R.id.rdoThai);
        rdoEnglish = rootView.findViewById(R.id.rdoEnglish);
        rdoChinese = rootView.findViewById(R.id.rdoChinese);
        btnPositive = rootView.findViewById(R.id.btnPositive);
        btnNegative = rootView.findViewById(R.id.btnNegative);

        // Thai is checked first and English is the fallback, so any locale that is neither Thai
        // nor Chinese shows English as preselected.
        if (Utils.isThaiCurrentLocale()) {
            rdoThai.setChecked(true);
        } else if (Utils.isChineseCurrentLocale()) {
            rdoChinese.setChecked(true);
        } else {
            rdoEnglish.setChecked(true);
        }

        btnNegative.setOnClickListener(clickListener);
        btnPositive.setOnClickListener(clickListener);
    }

    /**
     * Assigned at construction, so it is already non-null when initInstances attaches it to the
     * buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compared against the references stored in initInstances; any other button, here
            // Cancel, goes straight to dismiss.
            if (v == btnPositive) {
                Locale locale;
                if (rdoThai.isChecked()) {
                    locale = Utils.getThaiLocale();
                } else if (rdoChinese.isChecked()) {
                    locale = Utils.getChineseLocale();
                } else {
                    // Reached whenever neither Thai nor Chinese is checked, so English is the
                    // result in that case.
                    locale = Locale.US;
                }

                // The order is: set the locale, update the application configuration, then persist
                // it. The listener is called only after all three steps.
                LocaleUtils.setLocale(locale);
                LocaleUtils.updateConfig(Contextor.getInstance().getContext().getResources().getConfiguration());
                PreferenceManager.getInstance().setLocale(locale);

                // Without a listener the locale is still applied and saved.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult();
                }
            }
            // Runs for both OK and Cancel.
            dismiss();
        }
    };
}
