/*
 * Binds fragment_job, whose LinearLayout root contains a ClockCheckCustomView, a NestedScrollView,
 * a RecyclerView, a FrameLayout and four LinearLayouts. inflate creates the tree and passes it to
 * bind. bind resolves the eight ids one by one and constructs the binding only if every lookup
 * succeeds; otherwise it throws, naming the first missing id. The fields are final, so a binding
 * stays tied to the single tree it was built from.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.ClockCheckCustomView;

public final class FragmentJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClockCheckCustomView cvClockCheck;

  @NonNull
  public final LinearLayout ltyAttnFile;

  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytClockCheck;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytPictureSign;

  @NonNull
  public final RecyclerView rcvSignature;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Private constructor, called only by bind after all eight lookups returned non-null views.
   */
  private FragmentJobBinding(@NonNull LinearLayout rootView,
      @NonNull ClockCheckCustomView cvClockCheck, @NonNull LinearLayout ltyAttnFile,
      @NonNull FrameLayout lytAttachFilesFragment, @NonNull LinearLayout lytClockCheck,
      @NonNull LinearLayout lytParent, @NonNull LinearLayout lytPictureSign,
      @NonNull RecyclerView rcvSignature, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.cvClockCheck = cvClockCheck;
    this.ltyAttnFile = ltyAttnFile;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytClockCheck = lytClockCheck;
    this.lytParent = lytParent;
    this.lytPictureSign = lytPictureSign;
    this.rcvSignature = rcvSignature;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A given parent supplies layout params, and the view joins it
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix snake_case (cv_clock_check) and camelCase (rcvSignature) names, and each is
    // looked up exactly as declared in R.id. The first null result breaks out with id still
    // holding that resource.
    missingId: {
      id = R.id.cv_clock_check;
      // The lookup result is typed by the assignment. If the view at cv_clock_check is of another
      // class, this line throws ClassCastException rather than reaching the missing-view
      // exception.
      ClockCheckCustomView cvClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (cvClockCheck == null) {
        break missingId;
      }

      id = R.id.lty_attn_file;
      LinearLayout ltyAttnFile = ViewBindings.findChildViewById(rootView, id);
      if (ltyAttnFile == null) {
        break missingId;
      }

      id = R.id.lytAttachFilesFragment;
      FrameLayout lytAttachFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFilesFragment == null) {
        break missingId;
      }

      id = R.id.lyt_clock_check;
      LinearLayout lytClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (lytClockCheck == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_picture_sign;
      LinearLayout lytPictureSign = ViewBindings.findChildViewById(rootView, id);
      if (lytPictureSign == null) {
        break missingId;
      }

      id = R.id.rcvSignature;
      RecyclerView rcvSignature = ViewBindings.findChildViewById(rootView, id);
      if (rcvSignature == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new FragmentJobBinding((LinearLayout) rootView, cvClockCheck, ltyAttnFile,
          lytAttachFilesFragment, lytClockCheck, lytParent, lytPictureSign, rcvSignature, scroll);
    }
    // The int id is turned into its package:type/name string. For example, a missing scroll view
    // gives a message ending in "id/scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
