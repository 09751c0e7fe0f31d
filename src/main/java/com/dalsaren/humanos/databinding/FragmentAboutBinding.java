/*
 * Binds the fragment_about layout, a LinearLayout root with a logo image, a support-phone
 * container and five text views, into one holder. inflate builds the tree and passes its root to
 * bind. bind checks all seven children by id in a set order and throws a NullPointerException
 * naming the first that is missing. Callers read the public final fields once bind has returned.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Looked up by R.id.lyt_support_phone; the snake-case id maps to this camelCase field.
   */
  @NonNull
  public final LinearLayout lytSupportPhone;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSupportPhone;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so every instance comes from bind with all seven views already present.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LinearLayout lytSupportPhone, @NonNull TextView tvAppName,
      @NonNull TextView tvHostName, @NonNull TextView tvLine, @NonNull TextView tvSupportPhone,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.lytSupportPhone = lytSupportPhone;
    this.tvAppName = tvAppName;
    this.tvHostName = tvHostName;
    this.tvLine = tvLine;
    this.tvSupportPhone = tvSupportPhone;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id naming that view. For example, a layout lacking
    // tvLine and tvVersionName reports tvLine, because it is checked first.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lyt_support_phone;
      LinearLayout lytSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytSupportPhone == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvSupportPhone;
      TextView tvSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentAboutBinding((LinearLayout) rootView, imgLogo, lytSupportPhone, tvAppName,
          tvHostName, tvLine, tvSupportPhone, tvVersionName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
