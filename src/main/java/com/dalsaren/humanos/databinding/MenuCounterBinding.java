/*
 * Gives typed access to a single text view under a LinearLayout root. With just one child there is
 * no labeled block: bind checks the one lookup and throws if it fails.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class MenuCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCounter;

  /**
   * Private, so only bind, after finding the text view, creates instances.
   */
  private MenuCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachToRoot is false. addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCounterBinding bind(@NonNull View rootView) {
    // Searches beneath rootView only, returning null if no descendant has this id.
    TextView tvCounter = ViewBindings.findChildViewById(rootView, R.id.tvCounter);
    if (tvCounter == null) {
      int missingId = R.id.tvCounter;
      // Turns the numeric id into its resource name so the message names the missing view.
      String missingIdText = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdText));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new MenuCounterBinding((LinearLayout) rootView, tvCounter);
  }
}
