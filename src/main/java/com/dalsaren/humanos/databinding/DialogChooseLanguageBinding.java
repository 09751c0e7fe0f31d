/*
 * Holds typed references to two Buttons and three RadioButtons in the dialog_choose_language
 * layout, under a LinearLayout root. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or from bind directly with a view they already have. The
 * constructor is private, so bind is the only way to get an instance, and it checks all five IDs
 * before building the holder.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class DialogChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final RadioButton rdoChinese;

  @NonNull
  public final RadioButton rdoEnglish;

  @NonNull
  public final RadioButton rdoThai;

  private DialogChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull RadioButton rdoChinese,
      @NonNull RadioButton rdoEnglish, @NonNull RadioButton rdoThai) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.rdoChinese = rdoChinese;
    this.rdoEnglish = rdoEnglish;
    this.rdoThai = rdoThai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container;
    // those come later, when the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnNegative, btnPositive, rdoChinese, rdoEnglish, rdoThai and stop
    // at the first miss. For example, a layout lacking both rdoEnglish and rdoThai reports only
    // rdoEnglish.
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

      id = R.id.rdoChinese;
      RadioButton rdoChinese = ViewBindings.findChildViewById(rootView, id);
      if (rdoChinese == null) {
        break missingId;
      }

      id = R.id.rdoEnglish;
      RadioButton rdoEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rdoEnglish == null) {
        break missingId;
      }

      id = R.id.rdoThai;
      RadioButton rdoThai = ViewBindings.findChildViewById(rootView, id);
      if (rdoThai == null) {
        break missingId;
      }

      return new DialogChooseLanguageBinding((LinearLayout) rootView, btnNegative, btnPositive,
          rdoChinese, rdoEnglish, rdoThai);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // exception message. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
