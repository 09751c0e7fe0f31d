/*
 * Binds the activity_view_profile layout to seven typed references: an app bar with a collapsing
 * toolbar and toolbar, a content frame, a floating button, an image and a NestedScrollView. Unlike
 * several sibling bindings, it has no separate field for the root; the CoordinatorLayout is
 * reachable only through getRoot. Both inflate overloads end in bind. bind checks each descendant
 * id in a fixed order and throws through throwMissingView at the first one that is absent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;

public final class ActivityViewProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FloatingActionButton fabEdit;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NestedScrollView nestedScrollview;

    @NonNull
    public final Toolbar toolbar;

    private ActivityViewProfileBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull FrameLayout contentContainer,
        @NonNull FloatingActionButton fabEdit,
        @NonNull ImageView image,
        @NonNull NestedScrollView nestedScrollview,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentContainer = contentContainer;
        this.fabEdit = fabEdit;
        this.image = image;
        this.nestedScrollview = nestedScrollview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewProfileBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attach false only resolves the root's layout attributes; the
        // optional addView below requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_view_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewProfileBinding bind(@NonNull View rootView) {
        // Reused for every lookup so each failure branch passes the id it just searched for.
        int id;
        
        // The order below decides which id is reported: if both collapsing_toolbar and toolbar are
        // missing, the message names collapsing_toolbar.
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.collapsing_toolbar;
        // findChildViewById searches only the root's descendants, so each of these views must sit
        // below the root; the first match in child order wins if an id repeats.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.contentContainer;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.fabEdit;
        FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
        if (fabEdit == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.nested_scrollview;
        // Looked up like the other views, so a NestedScrollView with this id is required even
        // though nothing in bind uses it further.
        NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollview == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throwMissingView(rootView, id);
        }

        // The root is cast only here, after all lookups pass; a root of another type throws
        // ClassCastException. Every other argument is non-null because throwMissingView never
        // returns.
        return new ActivityViewProfileBinding(
            (CoordinatorLayout) rootView,
            appBarLayout,
            collapsingToolbar,
            contentContainer,
            fabEdit,
            image,
            nestedScrollview,
            toolbar
        );
    }

    /**
     * Resolves the id to its full package:id/entry resource name for the message, for example one
     * ending in :id/fabEdit; an id with no name makes getResourceName throw
     * Resources.NotFoundException instead.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
