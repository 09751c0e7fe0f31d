/*
 * Gives typed access to the dialog_clock_check_job_info layout: two Buttons, an EditText and a
 * header TextView inside a LinearLayout root. Instances come only from bind, called either
 * directly with an existing view or through inflate after the layout is built. bind checks the
 * four IDs in a fixed order and throws NullPointerException with the resource name of the first
 * absent one.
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

public final class DialogClockCheckJobInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the View return type of ViewBinding
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etTextInfo;

  @NonNull
  public final TextView tvHeader;

  private DialogClockCheckJobInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull EditText etTextInfo,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etTextInfo = etTextInfo;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockCheckJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockCheckJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clock_check_job_info, parent, false);
    // Attaching after inflation, rather than inside the inflater call, means bind always receives
    // the layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockCheckJobInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // If btnNegative and btnPositive are found but etTextInfo is not, the break leaves id equal
      // to R.id.etTextInfo and tvHeader is never looked up.
      id = R.id.etTextInfo;
      EditText etTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (etTextInfo == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Every argument passed here was checked non-null above, which is what the @NonNull fields
      // rely on.
      return new DialogClockCheckJobInfoBinding((LinearLayout) rootView, btnNegative, btnPositive,
          etTextInfo, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
