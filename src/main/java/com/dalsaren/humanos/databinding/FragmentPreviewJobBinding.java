/*
 * Wraps the job preview fragment layout in a holder whose fields give direct access to its scroll
 * container, its row layouts and its text views. The inflate overloads build the view tree from
 * the layout resource and hand the root to bind. bind can also attach the holder to a tree created
 * elsewhere. bind checks every required descendant in turn and returns a holder only when all
 * sixteen are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The root must be a LinearLayout, and getRoot returns it.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentPreviewJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytDueDate;

  @NonNull
  public final LinearLayout lytInvoice;

  @NonNull
  public final LinearLayout lytJobStatus;

  @NonNull
  public final LinearLayout lytJobTitle;

  @NonNull
  public final LinearLayout lytLocation;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytRemark;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this constructor, after checking each argument for null, so every public field
   * is guaranteed to hold a view.
   */
  private FragmentPreviewJobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytDueDate, @NonNull LinearLayout lytInvoice,
      @NonNull LinearLayout lytJobStatus, @NonNull LinearLayout lytJobTitle,
      @NonNull LinearLayout lytLocation, @NonNull LinearLayout lytParent,
      @NonNull LinearLayout lytProject, @NonNull LinearLayout lytRemark,
      @NonNull NestedScrollView scroll, @NonNull TextView tvDueDate, @NonNull TextView tvJobTitle,
      @NonNull TextView tvLocationName, @NonNull TextView tvProjectName, @NonNull TextView tvRefNo,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.lytDueDate = lytDueDate;
    this.lytInvoice = lytInvoice;
    this.lytJobStatus = lytJobStatus;
    this.lytJobTitle = lytJobTitle;
    this.lytLocation = lytLocation;
    this.lytParent = lytParent;
    this.lytProject = lytProject;
    this.lytRemark = lytRemark;
    this.scroll = scroll;
    this.tvDueDate = tvDueDate;
    this.tvJobTitle = tvJobTitle;
    this.tvLocationName = tvLocationName;
    this.tvProjectName = tvProjectName;
    this.tvRefNo = tvRefNo;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent for layout params but never attached by the
    // inflater. Attaching, when requested, happens only through the explicit addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewJobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label skips the return and falls through to the error path, with id
    // left on the view that was not found. For example, if only lyt_location is absent, the first
    // four lookups succeed, the fifth breaks out, and the message names lyt_location.
    missingId: {
      id = R.id.lyt_due_date;
      LinearLayout lytDueDate = ViewBindings.findChildViewById(rootView, id);
      if (lytDueDate == null) {
        break missingId;
      }

      id = R.id.lyt_invoice;
      LinearLayout lytInvoice = ViewBindings.findChildViewById(rootView, id);
      if (lytInvoice == null) {
        break missingId;
      }

      id = R.id.lyt_job_status;
      LinearLayout lytJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytJobStatus == null) {
        break missingId;
      }

      id = R.id.lyt_job_title;
      LinearLayout lytJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytJobTitle == null) {
        break missingId;
      }

      id = R.id.lyt_location;
      LinearLayout lytLocation = ViewBindings.findChildViewById(rootView, id);
      if (lytLocation == null) {
        break missingId;
      }

      // This parent row is searched for among the root's descendants like any other view; the root
      // itself is reachable only through getRoot.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      id = R.id.lyt_remark;
      LinearLayout lytRemark = ViewBindings.findChildViewById(rootView, id);
      if (lytRemark == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root was not checked before this cast, so a layout whose top element is not a
      // LinearLayout fails here with a ClassCastException, even though every child lookup
      // succeeded.
      return new FragmentPreviewJobBinding((LinearLayout) rootView, lytDueDate, lytInvoice,
          lytJobStatus, lytJobTitle, lytLocation, lytParent, lytProject, lytRemark, scroll,
          tvDueDate, tvJobTitle, tvLocationName, tvProjectName, tvRefNo, tvRemark, tvStatus);
    }
    // Reached only through a break, so id always holds a real view id that resolves to a resource
    // name; the exception message is built from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
