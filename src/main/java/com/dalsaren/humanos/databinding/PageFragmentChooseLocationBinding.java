/*
 * Binds the page_fragment_choose_location layout, a LinearLayout root holding an ImageView and a
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which finds each required
 * child by id and then builds the binding, or throws naming the first id it could not find, so a
 * caller gets all fields set or no binding.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class PageFragmentChooseLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQRCodePreview;

  @NonNull
  public final RecyclerView recyclerView;

  private PageFragmentChooseLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQRCodePreview, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivQRCodePreview = ivQRCodePreview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout parameters and the call returns
    // the inflated root; the view is added to the parent below when asked.
    View root = inflater.inflate(R.layout.page_fragment_choose_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragmentChooseLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // first missing view; later views are never searched.
    missingId: {
      id = R.id.ivQRCodePreview;
      ImageView ivQRCodePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCodePreview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new PageFragmentChooseLocationBinding((LinearLayout) rootView, ivQRCodePreview,
          recyclerView);
    }
    // Turns the numeric id into its full resource name for the message; if recyclerView is
    // missing, the message names R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
