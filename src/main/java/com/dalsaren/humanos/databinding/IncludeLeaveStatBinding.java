/*
 * Inflates or wraps the include_leave_stat layout and exposes its root, a RecyclerView, a TextView
 * and a plain View. bind casts the root, looks up the three children in order, and builds the
 * object only when all three are found. Otherwise it throws a NullPointerException naming the
 * first id that is missing.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeLeaveStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from the id textView, which IncludeLeaveApproveInformationBinding also binds. Each
   * binding searches only under its own root.
   */
  @NonNull
  public final TextView textView;

  /**
   * Held as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewLeaveStatHorizontalHeaderLine;

  private IncludeLeaveStatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull View viewLeaveStatHorizontalHeaderLine) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.viewLeaveStatHorizontalHeaderLine = viewLeaveStatHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeaveStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeaveStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_leave_stat, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeaveStatBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Example: if recyclerView and textView are found but this id is absent, id still equals
      // R.id.viewLeaveStatHorizontalHeaderLine at the break, and the exception names it.
      id = R.id.viewLeaveStatHorizontalHeaderLine;
      View viewLeaveStatHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveStatHorizontalHeaderLine == null) {
        break missingId;
      }

      return new IncludeLeaveStatBinding((LinearLayout) rootView, cardviewParent, recyclerView,
          textView, viewLeaveStatHorizontalHeaderLine);
    }
    // Converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
