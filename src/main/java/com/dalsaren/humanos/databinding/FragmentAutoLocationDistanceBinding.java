/*
 * Inflates the fragment_auto_location_distance layout and binds two views, lytParent and scroll,
 * beneath its LinearLayout root. inflate hands the new tree to bind, which looks up each id in
 * order and throws on the first absent one. Only after both lookups succeed does the private
 * constructor store the results.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentAutoLocationDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id lyt_parent, not the root itself, even though the root is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final NestedScrollView scroll;

  private FragmentAutoLocationDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytParent, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoLocationDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoLocationDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_location_distance, parent, false);
    // parent must be non-null when true; the root is appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoLocationDistanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new FragmentAutoLocationDistanceBinding((LinearLayout) rootView, lytParent, scroll);
    }
    // id still names the lookup that broke out, for example R.id.scroll when lyt_parent was found
    // but scroll was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
