/*
 * Binds the service detail layout, whose root is a LinearLayout, to typed fields for its edit
 * boxes, row containers and labels. inflate builds the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order and returns an instance only when all are present;
 * otherwise it throws with the resource name of the first absent one. cardviewParent is not a
 * separate child but the root view itself, so it and getRoot return the same object. Fields are
 * final and set once in the private constructor.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, taken from the root by a cast rather than found by id, so
   * the layout needs no child with that id.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etApprover;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout lytAttachFile;

  /**
   * Declared as a FrameLayout rather than a LinearLayout. A view of another class under that id
   * causes ClassCastException when bind assigns it, not a missing-view error.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytChangeFrom;

  @NonNull
  public final LinearLayout lytCreateTime;

  @NonNull
  public final LinearLayout lytExternalLink;

  @NonNull
  public final LinearLayout lytNote;

  @NonNull
  public final LinearLayout lytNoteFromApprover;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final LinearLayout lytServiceSubType;

  @NonNull
  public final LinearLayout lytServiceTypes;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChangeFrom;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvExternalLink;

  @NonNull
  public final TextView tvServiceSubType;

  @NonNull
  public final TextView tvServiceTypes;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the root and then the 22 views in field order. It is private, so instances come only
   * from bind, which has already checked every argument for null.
   */
  private FragmentServiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etApprover, @NonNull EditText etNote,
      @NonNull EditText etReason, @NonNull LinearLayout lytAttachFile,
      @NonNull FrameLayout lytAttachFilesFragment, @NonNull LinearLayout lytChangeFrom,
      @NonNull LinearLayout lytCreateTime, @NonNull LinearLayout lytExternalLink,
      @NonNull LinearLayout lytNote, @NonNull LinearLayout lytNoteFromApprover,
      @NonNull LinearLayout lytReason, @NonNull LinearLayout lytServiceSubType,
      @NonNull LinearLayout lytServiceTypes, @NonNull LinearLayout lytStatus,
      @NonNull TextView textView, @NonNull TextView tvChangeFrom, @NonNull TextView tvCreateTime,
      @NonNull TextView tvExternalLink, @NonNull TextView tvServiceSubType,
      @NonNull TextView tvServiceTypes, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.etApprover = etApprover;
    this.etNote = etNote;
    this.etReason = etReason;
    this.lytAttachFile = lytAttachFile;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytChangeFrom = lytChangeFrom;
    this.lytCreateTime = lytCreateTime;
    this.lytExternalLink = lytExternalLink;
    this.lytNote = lytNote;
    this.lytNoteFromApprover = lytNoteFromApprover;
    this.lytReason = lytReason;
    this.lytServiceSubType = lytServiceSubType;
    this.lytServiceTypes = lytServiceTypes;
    this.lytStatus = lytStatus;
    this.textView = textView;
    this.tvChangeFrom = tvChangeFrom;
    this.tvCreateTime = tvCreateTime;
    this.tvExternalLink = tvExternalLink;
    this.tvServiceSubType = tvServiceSubType;
    this.tvServiceTypes = tvServiceTypes;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params built for a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while leaving the attach step to the explicit addView below. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if every child exists.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // Setting id before each search keeps it equal to the view being sought, which is what the
      // message after the block reports on break.
      id = R.id.etApprover;
      EditText etApprover = ViewBindings.findChildViewById(rootView, id);
      if (etApprover == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      // Layout ids mix snake_case and camelCase; lyt_attach_file binds to the field lytAttachFile.
      // Renaming an id in the layout therefore means changing both the R.id reference here and the
      // matching field.
      id = R.id.lyt_attach_file;
      LinearLayout lytAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFile == null) {
        break missingId;
      }

      id = R.id.lytAttachFilesFragment;
      FrameLayout lytAttachFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFilesFragment == null) {
        break missingId;
      }

      id = R.id.lyt_change_from;
      LinearLayout lytChangeFrom = ViewBindings.findChildViewById(rootView, id);
      if (lytChangeFrom == null) {
        break missingId;
      }

      id = R.id.lyt_create_time;
      LinearLayout lytCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (lytCreateTime == null) {
        break missingId;
      }

      id = R.id.lyt_external_link;
      LinearLayout lytExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (lytExternalLink == null) {
        break missingId;
      }

      id = R.id.lyt_note;
      LinearLayout lytNote = ViewBindings.findChildViewById(rootView, id);
      if (lytNote == null) {
        break missingId;
      }

      id = R.id.lyt_note_from_approver;
      LinearLayout lytNoteFromApprover = ViewBindings.findChildViewById(rootView, id);
      if (lytNoteFromApprover == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.lyt_service_sub_type;
      LinearLayout lytServiceSubType = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceSubType == null) {
        break missingId;
      }

      id = R.id.lyt_service_types;
      LinearLayout lytServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceTypes == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      // Order matters only for reporting. If both textView and tvStatus were absent, the break
      // happens here and the message names textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvChangeFrom;
      TextView tvChangeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFrom == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvExternalLink;
      TextView tvExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalLink == null) {
        break missingId;
      }

      id = R.id.tvServiceSubType;
      TextView tvServiceSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSubType == null) {
        break missingId;
      }

      id = R.id.tvServiceTypes;
      TextView tvServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardviewParent, and both are the
      // same LinearLayout.
      return new FragmentServiceDetailBinding((LinearLayout) rootView, cardviewParent, etApprover,
          etNote, etReason, lytAttachFile, lytAttachFilesFragment, lytChangeFrom, lytCreateTime,
          lytExternalLink, lytNote, lytNoteFromApprover, lytReason, lytServiceSubType,
          lytServiceTypes, lytStatus, textView, tvChangeFrom, tvCreateTime, tvExternalLink,
          tvServiceSubType, tvServiceTypes, tvStatus);
    }
    // getResourceName gives the package-qualified form, for example package:id/tvStatus when only
    // tvStatus is absent. A NullPointerException signals the absent view, so code catching binding
    // failures must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
