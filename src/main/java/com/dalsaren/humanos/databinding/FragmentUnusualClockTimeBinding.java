/*
 * Holds typed references to the views of the fragment_unusual_clock_time layout, whose root is a
 * FrameLayout. A caller either inflates the layout through one of the inflate overloads or passes
 * an already inflated view to bind. Both paths end in bind, which looks up each of seven required
 * children by id and builds the instance only when all of them are found. A missing child stops
 * the lookups and raises an exception naming the first absent id, so a constructed binding never
 * holds a null field.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentUnusualClockTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSingleClockCheck;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final LinearLayout lytAttachFile;

  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvReasonName;

  /**
   * Private, so bind is the only way to get an instance; bind passes the root cast to FrameLayout
   * and the seven children it has already checked for null.
   */
  private FragmentUnusualClockTimeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSingleClockCheck, @NonNull EditText etNote,
      @NonNull LinearLayout lytAttachFile, @NonNull FrameLayout lytAttachFilesFragment,
      @NonNull LinearLayout lytReason, @NonNull NestedScrollView scroll,
      @NonNull TextView tvReasonName) {
    this.rootView = rootView;
    this.btnSingleClockCheck = btnSingleClockCheck;
    this.etNote = etNote;
    this.lytAttachFile = lytAttachFile;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytReason = lytReason;
    this.scroll = scroll;
    this.tvReasonName = tvReasonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnusualClockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false; the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnusualClockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unusual_clock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks a required view fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static FragmentUnusualClockTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. Breaking out of the block leaves id naming the
    // view that was not found, and the code after the block turns that id into the message.
    missingId: {
      id = R.id.btnSingleClockCheck;
      // findChildViewById searches the views under rootView, and a null result means no view has
      // that id. A view of another class under that id fails the typed assignment with
      // ClassCastException instead of reaching the null check.
      Button btnSingleClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleClockCheck == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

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

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvReasonName;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the inflated root to be a
      // FrameLayout.
      return new FragmentUnusualClockTimeBinding((FrameLayout) rootView, btnSingleClockCheck,
          etNote, lytAttachFile, lytAttachFilesFragment, lytReason, scroll, tvReasonName);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing etNote yields
    // a message ending in id/etNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
