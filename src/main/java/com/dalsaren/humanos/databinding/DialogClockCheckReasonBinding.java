/*
 * Binds the dialog_clock_check_reason layout, giving callers its two Buttons, the etNote EditText
 * and the tvHeader TextView as public final fields on a LinearLayout root. The two inflate
 * overloads build the view tree and hand its root to bind. bind resolves each child by ID and
 * constructs the holder; a missing child stops the process with a NullPointerException that names
 * it.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class DialogClockCheckReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final TextView tvHeader;

  private DialogClockCheckReasonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull EditText etNote,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etNote = etNote;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockCheckReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. That is the only
    // null-parent combination that does not throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockCheckReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clock_check_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockCheckReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in declaration order. id always holds the ID of the lookup in progress,
    // so on a miss the code below the block reports exactly that view.
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DialogClockCheckReasonBinding((LinearLayout) rootView, btnNegative, btnPositive,
          etNote, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without an etNote view yields a message ending in the resource name
    // for etNote, since btnNegative and btnPositive were found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
