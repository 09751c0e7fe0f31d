/*
 * Binds the edit-location form under a `LinearLayout` root. Its views are a current-location
 * control, a name field, a status label, three radio buttons and three switches. `inflate` creates
 * `R.layout.fragment_edit_master_location` and hands the root to `bind`. `bind` resolves the nine
 * children in declaration order and either returns an instance holding all of them or throws with
 * the first id it could not find. The fields are final, so code that reads or writes the form
 * always works on the views found at bind time.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentEditMasterLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a `LinearLayout`, so despite the button-style name, clicks are handled on a
   * container view.
   */
  @NonNull
  public final LinearLayout btnGetCurLocation;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final TextView lblStatus;

  /**
   * The three radio buttons are bound separately. Any mutual exclusion between them depends on how
   * the layout groups them, since the binding does not link them.
   */
  @NonNull
  public final RadioButton rdoClient;

  @NonNull
  public final RadioButton rdoOffice;

  @NonNull
  public final RadioButton rdoPrivate;

  /**
   * Declared as `android.widget.Switch`, the platform class, so the layout must use that class or
   * a subclass for these ids.
   */
  @NonNull
  public final Switch swIsUsedForClockCheck;

  @NonNull
  public final Switch swIsUsedForJobClockCheck;

  @NonNull
  public final Switch swStatus;

  private FragmentEditMasterLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnGetCurLocation, @NonNull EditText etLocationName,
      @NonNull TextView lblStatus, @NonNull RadioButton rdoClient, @NonNull RadioButton rdoOffice,
      @NonNull RadioButton rdoPrivate, @NonNull Switch swIsUsedForClockCheck,
      @NonNull Switch swIsUsedForJobClockCheck, @NonNull Switch swStatus) {
    this.rootView = rootView;
    this.btnGetCurLocation = btnGetCurLocation;
    this.etLocationName = etLocationName;
    this.lblStatus = lblStatus;
    this.rdoClient = rdoClient;
    this.rdoOffice = rdoOffice;
    this.rdoPrivate = rdoPrivate;
    this.swIsUsedForClockCheck = swIsUsedForClockCheck;
    this.swIsUsedForJobClockCheck = swIsUsedForJobClockCheck;
    this.swStatus = swStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMasterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` may be null only when `attachToParent` is false; otherwise `addView` is called on it.
   */
  @NonNull
  public static FragmentEditMasterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_master_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is `btnGetCurLocation`, `etLocationName`, `lblStatus`, the three radio buttons,
   * then the three switches. If, say, `rdoOffice` and `swStatus` are both absent, the block exits
   * at `rdoOffice`, and the message names only that id.
   */
  @NonNull
  public static FragmentEditMasterLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGetCurLocation;
      LinearLayout btnGetCurLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCurLocation == null) {
        break missingId;
      }

      id = R.id.etLocationName;
      EditText etLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.rdoClient;
      RadioButton rdoClient = ViewBindings.findChildViewById(rootView, id);
      if (rdoClient == null) {
        break missingId;
      }

      id = R.id.rdoOffice;
      RadioButton rdoOffice = ViewBindings.findChildViewById(rootView, id);
      if (rdoOffice == null) {
        break missingId;
      }

      id = R.id.rdoPrivate;
      RadioButton rdoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rdoPrivate == null) {
        break missingId;
      }

      id = R.id.swIsUsedForClockCheck;
      Switch swIsUsedForClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (swIsUsedForClockCheck == null) {
        break missingId;
      }

      id = R.id.swIsUsedForJobClockCheck;
      Switch swIsUsedForJobClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (swIsUsedForJobClockCheck == null) {
        break missingId;
      }

      id = R.id.swStatus;
      Switch swStatus = ViewBindings.findChildViewById(rootView, id);
      if (swStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a `LinearLayout`; all nine children are known to be
      // non-null here.
      return new FragmentEditMasterLocationBinding((LinearLayout) rootView, btnGetCurLocation,
          etLocationName, lblStatus, rdoClient, rdoOffice, rdoPrivate, swIsUsedForClockCheck,
          swIsUsedForJobClockCheck, swStatus);
    }
    // Converts the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
