/*
 * Inflates or wraps the dialog_location_option layout and holds its LinearLayout root and three
 * Buttons as final fields. The one-argument inflate delegates to the three-argument form. That
 * form inflates without attaching, adds the view to a parent if asked, then calls bind. bind
 * resolves the buttons in declaration order and builds the instance only after all three are
 * found. Otherwise it throws, naming the first missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * 該 class 由 viewbinding 從 dialog_location_option.xml 自動生成
 */
public final class DialogLocationOptionBinding implements ViewBinding {
    /**
     * Returned by getRoot; filled from the view passed to bind after a cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnEditLocation;

    @NonNull
    public final Button btnNavigate;

    private DialogLocationOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                        @NonNull Button btnEditLocation, @NonNull Button btnNavigate) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnEditLocation = btnEditLocation;
        this.btnNavigate = btnNavigate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent; a non-null parent is used only to build layout params.
        View root = inflater.inflate(R.layout.dialog_location_option, parent, false);
        // When true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationOptionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The first null lookup ends the block; e.g. with btnCancel and btnEditLocation found but
        // btnNavigate absent, id holds R.id.btnNavigate at the break and that name goes into the
        // message.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnEditLocation;
            Button btnEditLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnEditLocation == null) {
                break missingId;
            }

            id = R.id.btnNavigate;
            Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigate == null) {
                break missingId;
            }

            // All three buttons are non-null at this point, which matches the @NonNull fields; a
            // root that is not a LinearLayout fails at the cast.
            return new DialogLocationOptionBinding((LinearLayout) rootView, btnCancel,
                    btnEditLocation, btnNavigate);
        }
        // Runs only after a break and converts the stored id to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
