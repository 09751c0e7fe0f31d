/*
 * Builds a typed holder for the payslip fragment layout, resolving its required views once so
 * callers can use fields instead of repeated id lookups. Either inflate overload creates the view
 * tree and passes its root to bind, and bind can also wrap a tree that already exists. bind fills
 * the holder only when every required child is present; otherwise it throws and names the first
 * missing id. The layout's root doubles as the parentPanel field and is returned by getRoot.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentPayslipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload50Tavi;

  @NonNull
  public final Button btnRequestCertificate;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerYears;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to get an instance, and that guarantees every field is
   * non-null.
   */
  private FragmentPayslipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload50Tavi, @NonNull Button btnRequestCertificate,
      @NonNull LinearLayout parentPanel, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerYears, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnDownload50Tavi = btnDownload50Tavi;
    this.btnRequestCertificate = btnRequestCertificate;
    this.parentPanel = parentPanel;
    this.recyclerView = recyclerView;
    this.spinnerYears = spinnerYears;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayslipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayslipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attaching is requested. The parent still
    // supplies layout params, and the explicit addView below does the attaching. Passing
    // attachToParent true with a null parent makes that addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payslip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayslipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Lookups run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.btnDownload50Tavi;
      Button btnDownload50Tavi = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload50Tavi == null) {
        break missingId;
      }

      id = R.id.btnRequestCertificate;
      Button btnRequestCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCertificate == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is this panel. A root that is not a LinearLayout
      // fails the cast with a ClassCastException.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_years;
      Spinner spinnerYears = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYears == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentPayslipBinding((LinearLayout) rootView, btnDownload50Tavi,
          btnRequestCertificate, parentPanel, recyclerView, spinnerYears, tvEmpty);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
