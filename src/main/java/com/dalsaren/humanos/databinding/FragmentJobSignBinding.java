/*
 * Binds fragment_job_sign, a RelativeLayout root holding three Buttons, a LinearLayout, a
 * SignaturePad, that pad's RelativeLayout container and a description TextView. inflate produces
 * the tree, and bind resolves seven ids in order, throwing with the name of the first one missing.
 * The root and signaturePadContainer are both RelativeLayouts but are separate objects: the root
 * is the view passed in, never found by id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dalsaren.humanos.R;

public final class FragmentJobSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout lytButtonApprove;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final RelativeLayout signaturePadContainer;

  @NonNull
  public final TextView signaturePadDescription;

  /**
   * Private, and only reached from bind after all seven lookups succeeded.
   */
  private FragmentJobSignBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnClose, @NonNull Button btnSave, @NonNull LinearLayout lytButtonApprove,
      @NonNull SignaturePad signaturePad, @NonNull RelativeLayout signaturePadContainer,
      @NonNull TextView signaturePadDescription) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.lytButtonApprove = lytButtonApprove;
    this.signaturePad = signaturePad;
    this.signaturePadContainer = signaturePadContainer;
    this.signaturePadDescription = signaturePadDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and added to parent only when attachToParent is true. A true flag with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_job_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobSignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnClear, btnClose, btnSave, lyt_button_approve, signature_pad,
    // signature_pad_container, signature_pad_description. The first null stops the search with id
    // set to that view.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.lyt_button_approve;
      LinearLayout lytButtonApprove = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonApprove == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      // The assignment casts the found view to SignaturePad. A different class at signature_pad
      // throws ClassCastException instead of the missing-view exception.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signature_pad_container;
      RelativeLayout signaturePadContainer = ViewBindings.findChildViewById(rootView, id);
      if (signaturePadContainer == null) {
        break missingId;
      }

      id = R.id.signature_pad_description;
      TextView signaturePadDescription = ViewBindings.findChildViewById(rootView, id);
      if (signaturePadDescription == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout.
      return new FragmentJobSignBinding((RelativeLayout) rootView, btnClear, btnClose, btnSave,
          lytButtonApprove, signaturePad, signaturePadContainer, signaturePadDescription);
    }
    // Builds the message from the failing id's full name. For example, a missing btnSave gives a
    // message ending in "id/btnSave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
