/*
 * Binds the activity_simple_toolbar layout. inflate builds the tree and passes its root to bind.
 * bind requires one FrameLayout descendant with id contentContainer and throws a
 * NullPointerException naming that id when it is absent. The root CoordinatorLayout is stored
 * twice, as the private rootView and as the public mainContent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class ActivitySimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  private ActivitySimpleToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout mainContent) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false resolves layout attributes without attaching;
    // the optional addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleToolbarBinding bind(@NonNull View rootView) {
    // findChildViewById checks only views below the root, so the content frame has to be a
    // descendant, not the root itself.
    FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
    if (contentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The same root object fills both CoordinatorLayout slots; either cast fails with
    // ClassCastException if the inflated root has another type.
    return new ActivitySimpleToolbarBinding((CoordinatorLayout) rootView, contentContainer,
        (CoordinatorLayout) rootView);
  }
}
