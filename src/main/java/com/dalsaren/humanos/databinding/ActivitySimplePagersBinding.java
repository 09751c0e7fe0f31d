/*
 * Binds the activity_simple_pagers layout, whose root is a CoordinatorLayout, to ten public view
 * references plus the private root. Both inflate overloads end in bind. bind looks up each
 * required descendant by id in a fixed order and stops at the first absent one by calling
 * throwMissingView, which throws. The resulting holder never changes after construction. Its
 * rootView and mainContent fields point at the same CoordinatorLayout object.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class ActivitySimplePagersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrevious;

    /**
     * Always the same object as rootView, because bind passes the cast root into both constructor
     * slots.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final RelativeLayout tabMonth;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbarViewpager;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final ViewPager viewpager;

    private ActivitySimplePagersBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FloatingActionButton fab,
            @NonNull ImageView ivNext,
            @NonNull ImageView ivPrevious,
            @NonNull CoordinatorLayout mainContent,
            @NonNull RelativeLayout tabMonth,
            @NonNull TabLayout tabs,
            @NonNull Toolbar toolbarViewpager,
            @NonNull TextView tvMonth,
            @NonNull ViewPager viewpager
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fab = fab;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.mainContent = mainContent;
        this.tabMonth = tabMonth;
        this.tabs = tabs;
        this.toolbarViewpager = toolbarViewpager;
        this.tvMonth = tvMonth;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimplePagersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimplePagersBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated against parent only to resolve its layout attributes, and it is
        // not attached there; when attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.activity_simple_pagers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimplePagersBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so each failure branch can pass the id that
        // just failed to throwMissingView.
        int id;

        // Lookups run in this order, and only the first missing view is reported: with both fab
        // and tabs absent, the exception names fab and tabs is never checked.
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.ivNext;
        ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
        if (ivNext == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.ivPrevious;
        ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
        if (ivPrevious == null) {
            throwMissingView(rootView, id);
        }

        // The root is taken directly instead of looked up, because findChildViewById searches only
        // the root's descendants and would never return the root itself. The cast throws
        // ClassCastException if the root is not a CoordinatorLayout.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        id = R.id.tabMonth;
        RelativeLayout tabMonth = ViewBindings.findChildViewById(rootView, id);
        if (tabMonth == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.toolbar_viewpager;
        Toolbar toolbarViewpager = ViewBindings.findChildViewById(rootView, id);
        if (toolbarViewpager == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.tvMonth;
        TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
        if (tvMonth == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.viewpager;
        ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
        if (viewpager == null) {
            throwMissingView(rootView, id);
        }

        // throwMissingView never returns normally, so every reference reaching this constructor is
        // non-null. mainContent fills both the rootView slot and the mainContent slot.
        return new ActivitySimplePagersBinding(
                mainContent,
                appBarLayout,
                fab,
                ivNext,
                ivPrevious,
                mainContent,
                tabMonth,
                tabs,
                toolbarViewpager,
                tvMonth,
                viewpager
        );
    }

    /**
     * Turns the numeric id into its full resource name, of the form package:id/entry, so the
     * message names the absent view, for example ending in :id/tvMonth. getResourceName throws
     * Resources.NotFoundException instead if the id has no name.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
