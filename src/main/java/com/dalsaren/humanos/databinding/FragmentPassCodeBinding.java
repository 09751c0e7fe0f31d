/*
 * Binds the views of the fragment_pass_code layout, whose root is a FrameLayout, to typed final
 * fields: digit buttons, a delete control, a biometric button, row and point containers, and text
 * views. Callers go through either inflate overload or bind. Inflate always finishes in bind,
 * which looks up each required id in a fixed order and builds an instance only when all of them
 * are present. getRoot returns the FrameLayout given to bind, so a fragment can use it as its
 * content view while reaching the children by name.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Every public field is non-null once an instance exists, since the private constructor is called
 * only after all lookups in bind have succeeded.
 */
public final class FragmentPassCodeBinding implements ViewBinding {
  /**
   * bind casts the incoming view to FrameLayout when building the instance, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBiometric;

  /**
   * Typed as ImageButton rather than Button, so the layout element with this id must be an
   * ImageButton for bind to succeed.
   */
  @NonNull
  public final ImageButton btnDelNum;

  /**
   * The ten digit buttons are separate fields rather than an array, so code that handles them all
   * together has to name each one.
   */
  @NonNull
  public final Button btnNum0;

  @NonNull
  public final Button btnNum1;

  @NonNull
  public final Button btnNum2;

  @NonNull
  public final Button btnNum3;

  @NonNull
  public final Button btnNum4;

  @NonNull
  public final Button btnNum5;

  @NonNull
  public final Button btnNum6;

  @NonNull
  public final Button btnNum7;

  @NonNull
  public final Button btnNum8;

  @NonNull
  public final Button btnNum9;

  @NonNull
  public final FrameLayout lytFingerprint;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytPassCode;

  @NonNull
  public final LinearLayout lytPoint;

  @NonNull
  public final LinearLayout lytRowFirst;

  @NonNull
  public final LinearLayout lytRowFourth;

  @NonNull
  public final LinearLayout lytRowSecond;

  @NonNull
  public final LinearLayout lytRowThird;

  /**
   * Bound as the androidx NestedScrollView, not the platform ScrollView, so the element with id
   * scroll in this layout must be that class.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvEnterPinCode;

  @NonNull
  public final TextView tvForgotPIN;

  @NonNull
  public final TextView tvSetUpPIN;

  /**
   * Six plain View fields with no narrower type, so bind accepts any View subclass for these ids.
   */
  @NonNull
  public final View vPoint1;

  @NonNull
  public final View vPoint2;

  @NonNull
  public final View vPoint3;

  @NonNull
  public final View vPoint4;

  @NonNull
  public final View vPoint5;

  @NonNull
  public final View vPoint6;

  /**
   * Only stores references; it is reached solely from bind, after each argument has been found.
   */
  private FragmentPassCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnBiometric,
      @NonNull ImageButton btnDelNum, @NonNull Button btnNum0, @NonNull Button btnNum1,
      @NonNull Button btnNum2, @NonNull Button btnNum3, @NonNull Button btnNum4,
      @NonNull Button btnNum5, @NonNull Button btnNum6, @NonNull Button btnNum7,
      @NonNull Button btnNum8, @NonNull Button btnNum9, @NonNull FrameLayout lytFingerprint,
      @NonNull LinearLayout lytParent, @NonNull LinearLayout lytPassCode,
      @NonNull LinearLayout lytPoint, @NonNull LinearLayout lytRowFirst,
      @NonNull LinearLayout lytRowFourth, @NonNull LinearLayout lytRowSecond,
      @NonNull LinearLayout lytRowThird, @NonNull NestedScrollView scroll,
      @NonNull TextView tvEnterPinCode, @NonNull TextView tvForgotPIN, @NonNull TextView tvSetUpPIN,
      @NonNull View vPoint1, @NonNull View vPoint2, @NonNull View vPoint3, @NonNull View vPoint4,
      @NonNull View vPoint5, @NonNull View vPoint6) {
    this.rootView = rootView;
    this.btnBiometric = btnBiometric;
    this.btnDelNum = btnDelNum;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.lytFingerprint = lytFingerprint;
    this.lytParent = lytParent;
    this.lytPassCode = lytPassCode;
    this.lytPoint = lytPoint;
    this.lytRowFirst = lytRowFirst;
    this.lytRowFourth = lytRowFourth;
    this.lytRowSecond = lytRowSecond;
    this.lytRowThird = lytRowThird;
    this.scroll = scroll;
    this.tvEnterPinCode = tvEnterPinCode;
    this.tvForgotPIN = tvForgotPIN;
    this.tvSetUpPIN = tvSetUpPIN;
    this.vPoint1 = vPoint1;
    this.vPoint2 = vPoint2;
    this.vPoint3 = vPoint3;
    this.vPoint4 = vPoint4;
    this.vPoint5 = vPoint5;
    this.vPoint6 = vPoint6;
  }

  /**
   * Returns the same FrameLayout object that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentPassCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in this call, so the root view, not the parent, comes back
    // and gets bound; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_pass_code, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Each failed lookup leaves the labelled block with id still set to the id just tried, so the
    // error names the first absent view in this order. If btnNum0 through btnNum6 resolve but
    // btnNum7 does not, the message is built from R.id.btnNum7 and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.btnBiometric;
      // The lookup searches beneath rootView, not rootView itself, and yields null when no
      // descendant has the id. A view of the wrong class instead fails at this assignment with
      // ClassCastException.
      Button btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnDelNum;
      ImageButton btnDelNum = ViewBindings.findChildViewById(rootView, id);
      if (btnDelNum == null) {
        break missingId;
      }

      id = R.id.btnNum0;
      Button btnNum0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btnNum1;
      Button btnNum1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btnNum2;
      Button btnNum2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btnNum3;
      Button btnNum3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btnNum4;
      Button btnNum4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btnNum5;
      Button btnNum5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btnNum6;
      Button btnNum6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btnNum7;
      Button btnNum7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btnNum8;
      Button btnNum8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btnNum9;
      Button btnNum9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.lyt_fingerprint;
      FrameLayout lytFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (lytFingerprint == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_pass_code;
      LinearLayout lytPassCode = ViewBindings.findChildViewById(rootView, id);
      if (lytPassCode == null) {
        break missingId;
      }

      id = R.id.lyt_point;
      LinearLayout lytPoint = ViewBindings.findChildViewById(rootView, id);
      if (lytPoint == null) {
        break missingId;
      }

      id = R.id.lyt_row_first;
      LinearLayout lytRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (lytRowFirst == null) {
        break missingId;
      }

      id = R.id.lyt_row_fourth;
      LinearLayout lytRowFourth = ViewBindings.findChildViewById(rootView, id);
      if (lytRowFourth == null) {
        break missingId;
      }

      id = R.id.lyt_row_second;
      LinearLayout lytRowSecond = ViewBindings.findChildViewById(rootView, id);
      if (lytRowSecond == null) {
        break missingId;
      }

      id = R.id.lyt_row_third;
      LinearLayout lytRowThird = ViewBindings.findChildViewById(rootView, id);
      if (lytRowThird == null) {
        break missingId;
      }

      // R.id.scroll is also bound by the overtime layout's binding, but the search is confined to
      // this root's tree, so only the view inside this layout is returned.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvEnterPinCode;
      TextView tvEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinCode == null) {
        break missingId;
      }

      id = R.id.tvForgotPIN;
      TextView tvForgotPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPIN == null) {
        break missingId;
      }

      id = R.id.tvSetUpPIN;
      TextView tvSetUpPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUpPIN == null) {
        break missingId;
      }

      // The point views are looked up one by one in ascending order, so a missing v_point_3 stops
      // binding before v_point_4 to v_point_6 are searched.
      id = R.id.v_point_1;
      View vPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint1 == null) {
        break missingId;
      }

      id = R.id.v_point_2;
      View vPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint2 == null) {
        break missingId;
      }

      id = R.id.v_point_3;
      View vPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint3 == null) {
        break missingId;
      }

      id = R.id.v_point_4;
      View vPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint4 == null) {
        break missingId;
      }

      id = R.id.v_point_5;
      View vPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint5 == null) {
        break missingId;
      }

      id = R.id.v_point_6;
      View vPoint6 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint6 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every child has been found.
      return new FragmentPassCodeBinding((FrameLayout) rootView, btnBiometric, btnDelNum, btnNum0,
          btnNum1, btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9,
          lytFingerprint, lytParent, lytPassCode, lytPoint, lytRowFirst, lytRowFourth,
          lytRowSecond, lytRowThird, scroll, tvEnterPinCode, tvForgotPIN, tvSetUpPIN, vPoint1,
          vPoint2, vPoint3, vPoint4, vPoint5, vPoint6);
    }
    // Converts the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
