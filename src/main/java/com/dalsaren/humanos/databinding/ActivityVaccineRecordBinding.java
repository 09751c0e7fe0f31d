/*
 * Binds the activity_vaccine_record layout, whose root is a CoordinatorLayout, to a content frame,
 * a TabLayout, a Toolbar and the root itself. inflate builds the tree and always finishes in bind.
 * bind finds each required descendant by id in order and throws a NullPointerException naming the
 * first missing one. The root is exposed through both getRoot and mainContent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class ActivityVaccineRecordBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * The same object as rootView, because the constructor receives the cast root in both slots.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TabLayout tabYear;

    @NonNull
    public final Toolbar toolbarViewpager;

    private ActivityVaccineRecordBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout contentContainer,
            @NonNull CoordinatorLayout mainContent,
            @NonNull TabLayout tabYear,
            @NonNull Toolbar toolbarViewpager
    ) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.mainContent = mainContent;
        this.tabYear = tabYear;
        this.toolbarViewpager = toolbarViewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVaccineRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVaccineRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The root is inflated detached, with parent used only for its layout attributes; the
        // addView below attaches it, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vaccine_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVaccineRecordBinding bind(@NonNull View rootView) {
        int id;
        
        // Lookups go contentContainer, tabYear, then toolbar_viewpager; with the first and last
        // both absent, only contentContainer is reported.
        id = R.id.contentContainer;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throwMissingView(rootView, id);
        }

        // Cast rather than looked up, since findChildViewById only searches below the root; a root
        // of any other type throws ClassCastException here.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        id = R.id.tabYear;
        // If more than one descendant shares this id, the first match found under the root's
        // children in child order is used.
        TabLayout tabYear = ViewBindings.findChildViewById(rootView, id);
        if (tabYear == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.toolbar_viewpager;
        Toolbar toolbarViewpager = ViewBindings.findChildViewById(rootView, id);
        if (toolbarViewpager == null) {
            throwMissingView(rootView, id);
        }

        // Every reference here is non-null, because each null branch ends in throwMissingView,
        // which always throws.
        return new ActivityVaccineRecordBinding(
            mainContent,
            contentContainer,
            mainContent,
            tabYear,
            toolbarViewpager
        );
    }

    /**
     * Converts the id to its package:id/entry resource name so the failure message identifies the
     * view, for example one ending in :id/tabYear.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
