/*
 * Binds the include_holiday layout: a LinearLayout root with one required TextView, tvHolidayName.
 * Callers either inflate a new tree or bind an existing one, and the only failure is a
 * NullPointerException carrying the full resource name of the missing id.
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

public final class IncludeHolidayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHolidayName;

  private IncludeHolidayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHolidayName) {
    this.rootView = rootView;
    this.tvHolidayName = tvHolidayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_holiday, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHolidayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      TextView tvHolidayName = ViewBindings.findChildViewById(rootView, R.id.tvHolidayName);
      if (tvHolidayName == null) {
        // Recording the id here lets the shared throw below report it, for example as
        // "com.dalsaren.humanos:id/tvHolidayName".
        id = R.id.tvHolidayName;
        break missingId;
      }

      // The cast happens only after the TextView is found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view message.
      return new IncludeHolidayBinding((LinearLayout) rootView, tvHolidayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
