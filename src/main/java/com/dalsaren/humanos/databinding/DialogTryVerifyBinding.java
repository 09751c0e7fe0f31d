/*
 * Inflates or wraps the dialog_try_verify layout and keeps its ScrollView root, two Buttons and an
 * EditText as final fields. Both inflate overloads end in bind. bind finds btnCancel, btnSubmit
 * and etPassword in that order and constructs the binding only when all three exist. If one is
 * missing, bind throws with that view's resource name.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * DialogTryVerifyBinding 為 viewbinding 由 dialog_try_verify.xml 自動生成
 */
public final class DialogTryVerifyBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to ScrollView, so the layout's top element
     * has to be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    /**
     * Holds only the EditText view; reading or clearing its text is left to callers.
     */
    @NonNull
    public final EditText etPassword;

    private DialogTryVerifyBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
                                   @NonNull Button btnSubmit, @NonNull EditText etPassword) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etPassword = etPassword;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTryVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTryVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ScrollView root and not the parent;
        // the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_try_verify, parent, false);
        // Attaching needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTryVerifyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run btnCancel, btnSubmit, etPassword; e.g. if only etPassword is missing, id is
        // R.id.etPassword at the break and the message names it.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            // All three children are non-null here; the cast fails with ClassCastException if the
            // root is not a ScrollView.
            return new DialogTryVerifyBinding((ScrollView) rootView, btnCancel, btnSubmit,
                    etPassword);
        }
        // Reached only via a break; converts the kept id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
