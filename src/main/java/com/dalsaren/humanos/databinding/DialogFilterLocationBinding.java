/*
 * Wraps the dialog_filter_location layout, exposing two Buttons, two RadioButtons and three
 * AppCompatCheckBoxes under a LinearLayout root. Both inflate overloads create the view tree and
 * defer to bind. bind looks up each of the seven children by ID and either returns a fully
 * populated holder or throws a NullPointerException naming the first absent view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class DialogFilterLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as a RadioButton, unlike the checkbox fields around it. A view of another type under
   * this ID would make bind throw ClassCastException at the typed lookup.
   */
  @NonNull
  public final RadioButton chkAscDistance;

  @NonNull
  public final AppCompatCheckBox chkClient;

  @NonNull
  public final RadioButton chkDescDistance;

  @NonNull
  public final AppCompatCheckBox chkOffice;

  @NonNull
  public final AppCompatCheckBox chkPrivate;

  private DialogFilterLocationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull RadioButton chkAscDistance,
      @NonNull AppCompatCheckBox chkClient, @NonNull RadioButton chkDescDistance,
      @NonNull AppCompatCheckBox chkOffice, @NonNull AppCompatCheckBox chkPrivate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chkAscDistance = chkAscDistance;
    this.chkClient = chkClient;
    this.chkDescDistance = chkDescDistance;
    this.chkOffice = chkOffice;
    this.chkPrivate = chkPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout parameters from a parent, so whoever adds
    // it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, so bind below searches the
    // dialog's own views rather than the parent's.
    View root = inflater.inflate(R.layout.dialog_filter_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups follow field order. id is reassigned before each one, so the break leaves
    // it on the lookup that failed.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chkAscDistance;
      RadioButton chkAscDistance = ViewBindings.findChildViewById(rootView, id);
      if (chkAscDistance == null) {
        break missingId;
      }

      id = R.id.chkClient;
      AppCompatCheckBox chkClient = ViewBindings.findChildViewById(rootView, id);
      if (chkClient == null) {
        break missingId;
      }

      id = R.id.chkDescDistance;
      RadioButton chkDescDistance = ViewBindings.findChildViewById(rootView, id);
      if (chkDescDistance == null) {
        break missingId;
      }

      id = R.id.chkOffice;
      AppCompatCheckBox chkOffice = ViewBindings.findChildViewById(rootView, id);
      if (chkOffice == null) {
        break missingId;
      }

      id = R.id.chkPrivate;
      AppCompatCheckBox chkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must also be a LinearLayout for the
      // cast to hold.
      return new DialogFilterLocationBinding((LinearLayout) rootView, btnCancel, btnOk,
          chkAscDistance, chkClient, chkDescDistance, chkOffice, chkPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if chkClient is missing, the message names it, and chkDescDistance, chkOffice
    // and chkPrivate are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
