/*
 * Binds the activity_toolbar_consideration layout to typed references: two FrameLayouts, a
 * NestedScrollView and the root CoordinatorLayout. Either inflate overload creates the tree and
 * defers to bind. bind resolves the three required descendants in a fixed order and throws through
 * throwMissingView at the first one not found. The root is not looked up. It is cast and exposed
 * twice, as rootView and mainContent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class ActivityToolbarConsiderationBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentConsideration;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Refers to the same CoordinatorLayout as rootView; bind supplies the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final NestedScrollView scroll;

    private ActivityToolbarConsiderationBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout contentConsideration,
            @NonNull FrameLayout contentContainer,
            @NonNull CoordinatorLayout mainContent,
            @NonNull NestedScrollView scroll
    ) {
        this.rootView = rootView;
        this.contentConsideration = contentConsideration;
        this.contentContainer = contentContainer;
        this.mainContent = mainContent;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToolbarConsiderationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToolbarConsiderationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent is used only to resolve the root's layout attributes; attaching is left to the
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_toolbar_consideration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToolbarConsiderationBinding bind(@NonNull View rootView) {
        // A single id holder is reassigned before each lookup so the failing id can be handed to
        // throwMissingView.
        int id;

        // Checked in this order, so if both contentConsideration and scroll are missing, the
        // message names contentConsideration only.
        id = R.id.contentConsideration;
        FrameLayout contentConsideration = ViewBindings.findChildViewById(rootView, id);
        if (contentConsideration == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.contentContainer;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throwMissingView(rootView, id);
        }

        // The root cannot be found by findChildViewById, which only walks descendants, so it is
        // cast here; a root of any other type throws ClassCastException.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        id = R.id.scroll;
        NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
        if (scroll == null) {
            throwMissingView(rootView, id);
        }

        // Reaching this point means every lookup succeeded, because throwMissingView never returns
        // normally.
        return new ActivityToolbarConsiderationBinding(
                mainContent,
                contentConsideration,
                contentContainer,
                mainContent,
                scroll
        );
    }

    /**
     * Builds the message from the id's full resource name, of the form package:id/entry, so a
     * missing scroll view is reported with a name ending in :id/scroll.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
