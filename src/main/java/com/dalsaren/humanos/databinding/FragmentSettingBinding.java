/*
 * Binds the settings screen layout, rooted at a RelativeLayout, to typed fields: ten LinearLayout
 * rows, a NestedScrollView, two SwitchMaterial toggles and a language-name TextView. inflate
 * produces the view tree and hands it to bind. bind finds each child by id in declaration order
 * and either returns a fully populated instance or throws naming the first absent id. All fields
 * are final and set only in the private constructor, so a binding never changes which views it
 * refers to after creation.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalsaren.humanos.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytAbout;

  @NonNull
  public final LinearLayout lytBeaconFinder;

  @NonNull
  public final LinearLayout lytDisplayMap;

  @NonNull
  public final LinearLayout lytDownloadAppManual;

  @NonNull
  public final LinearLayout lytLanguage;

  @NonNull
  public final LinearLayout lytPassCode;

  @NonNull
  public final LinearLayout lytPassword;

  @NonNull
  public final LinearLayout lytPinCode;

  @NonNull
  public final LinearLayout lytPolicy;

  @NonNull
  public final LinearLayout lytUsername;

  /**
   * Must be a NestedScrollView or a subclass. Another type under that id causes ClassCastException
   * at bind rather than a missing-id error.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * SwitchMaterial comes from the Material Components library, so the layout must declare that
   * class or a subclass for this id.
   */
  @NonNull
  public final SwitchMaterial swDisplayMap;

  @NonNull
  public final SwitchMaterial swSecure;

  @NonNull
  public final TextView tvLanguageName;

  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lytAbout,
      @NonNull LinearLayout lytBeaconFinder, @NonNull LinearLayout lytDisplayMap,
      @NonNull LinearLayout lytDownloadAppManual, @NonNull LinearLayout lytLanguage,
      @NonNull LinearLayout lytPassCode, @NonNull LinearLayout lytPassword,
      @NonNull LinearLayout lytPinCode, @NonNull LinearLayout lytPolicy,
      @NonNull LinearLayout lytUsername, @NonNull NestedScrollView scroll,
      @NonNull SwitchMaterial swDisplayMap, @NonNull SwitchMaterial swSecure,
      @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.lytAbout = lytAbout;
    this.lytBeaconFinder = lytBeaconFinder;
    this.lytDisplayMap = lytDisplayMap;
    this.lytDownloadAppManual = lytDownloadAppManual;
    this.lytLanguage = lytLanguage;
    this.lytPassCode = lytPassCode;
    this.lytPassword = lytPassword;
    this.lytPinCode = lytPinCode;
    this.lytPolicy = lytPolicy;
    this.lytUsername = lytUsername;
    this.scroll = scroll;
    this.swDisplayMap = swDisplayMap;
    this.swSecure = swSecure;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment; the caller then places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // addView runs before bind, so a missing child still throws even though the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it at the failing id. For example, with
      // lyt_about present and lyt_beacon_finder absent, id equals R.id.lyt_beacon_finder at the
      // break.
      id = R.id.lyt_about;
      LinearLayout lytAbout = ViewBindings.findChildViewById(rootView, id);
      if (lytAbout == null) {
        break missingId;
      }

      id = R.id.lyt_beacon_finder;
      LinearLayout lytBeaconFinder = ViewBindings.findChildViewById(rootView, id);
      if (lytBeaconFinder == null) {
        break missingId;
      }

      id = R.id.lyt_display_map;
      LinearLayout lytDisplayMap = ViewBindings.findChildViewById(rootView, id);
      if (lytDisplayMap == null) {
        break missingId;
      }

      id = R.id.lyt_download_app_manual;
      LinearLayout lytDownloadAppManual = ViewBindings.findChildViewById(rootView, id);
      if (lytDownloadAppManual == null) {
        break missingId;
      }

      id = R.id.lyt_language;
      LinearLayout lytLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lytLanguage == null) {
        break missingId;
      }

      id = R.id.lyt_pass_code;
      LinearLayout lytPassCode = ViewBindings.findChildViewById(rootView, id);
      if (lytPassCode == null) {
        break missingId;
      }

      id = R.id.lyt_password;
      LinearLayout lytPassword = ViewBindings.findChildViewById(rootView, id);
      if (lytPassword == null) {
        break missingId;
      }

      id = R.id.lyt_pin_code;
      LinearLayout lytPinCode = ViewBindings.findChildViewById(rootView, id);
      if (lytPinCode == null) {
        break missingId;
      }

      id = R.id.lyt_policy;
      LinearLayout lytPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lytPolicy == null) {
        break missingId;
      }

      id = R.id.lyt_username;
      LinearLayout lytUsername = ViewBindings.findChildViewById(rootView, id);
      if (lytUsername == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Camel-case ids like this one match their field names directly, while snake_case ids such
      // as lyt_pin_code map to camel-case fields like lytPinCode.
      id = R.id.swDisplayMap;
      SwitchMaterial swDisplayMap = ViewBindings.findChildViewById(rootView, id);
      if (swDisplayMap == null) {
        break missingId;
      }

      id = R.id.swSecure;
      SwitchMaterial swSecure = ViewBindings.findChildViewById(rootView, id);
      if (swSecure == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // Unlike the file's other layouts, the root cast comes last here. A missing child is
      // therefore reported before a root that is not a RelativeLayout can trigger
      // ClassCastException.
      return new FragmentSettingBinding((RelativeLayout) rootView, lytAbout, lytBeaconFinder,
          lytDisplayMap, lytDownloadAppManual, lytLanguage, lytPassCode, lytPassword, lytPinCode,
          lytPolicy, lytUsername, scroll, swDisplayMap, swSecure, tvLanguageName);
    }
    // The resource name, for example package:id/swSecure, is appended to the message. Reaching
    // this line means one child lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
