/*
 * Binds the views of the fragment_edit_profile layout to typed fields, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end by calling bind, or passes an already inflated root straight to bind.
 * bind fetches each required child by its resource ID in a fixed order. If any child is absent, it
 * stops at the first gap and throws with that ID's resource name. Otherwise it hands every view to
 * the private constructor, so each instance holds a complete set of non-null references.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Instances come only from bind, since the constructor is private. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeLanguage;

  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final ImageView camera;

  /**
   * This view is not looked up by ID: bind assigns the root itself here, so this field and getRoot
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etAppleId;

  @NonNull
  public final EditText etFacebook;

  @NonNull
  public final EditText etGMail;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etPrimaryLastName;

  @NonNull
  public final EditText etPrimaryName;

  @NonNull
  public final EditText etSecondaryLastName;

  @NonNull
  public final EditText etSecondaryName;

  @NonNull
  public final EditText etSkype;

  @NonNull
  public final EditText etTelephone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout lytPhoto;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEMail;

  @NonNull
  public final View viewHorizontalHeaderLine;

  /**
   * The constructor only stores the references; bind has already checked each one for null, so no
   * checks happen here.
   */
  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeLanguage, @NonNull TextView btnChangePassword,
      @NonNull ImageView camera, @NonNull LinearLayout cardviewParent, @NonNull EditText etAppleId,
      @NonNull EditText etFacebook, @NonNull EditText etGMail, @NonNull EditText etLine,
      @NonNull EditText etMobile, @NonNull EditText etNickName,
      @NonNull EditText etPrimaryLastName, @NonNull EditText etPrimaryName,
      @NonNull EditText etSecondaryLastName, @NonNull EditText etSecondaryName,
      @NonNull EditText etSkype, @NonNull EditText etTelephone, @NonNull ImageView image,
      @NonNull RelativeLayout lytPhoto, @NonNull TextView textView, @NonNull TextView tvEMail,
      @NonNull View viewHorizontalHeaderLine) {
    this.rootView = rootView;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnChangePassword = btnChangePassword;
    this.camera = camera;
    this.cardviewParent = cardviewParent;
    this.etAppleId = etAppleId;
    this.etFacebook = etFacebook;
    this.etGMail = etGMail;
    this.etLine = etLine;
    this.etMobile = etMobile;
    this.etNickName = etNickName;
    this.etPrimaryLastName = etPrimaryLastName;
    this.etPrimaryName = etPrimaryName;
    this.etSecondaryLastName = etSecondaryLastName;
    this.etSecondaryName = etSecondaryName;
    this.etSkype = etSkype;
    this.etTelephone = etTelephone;
    this.image = image;
    this.lytPhoto = lytPhoto;
    this.textView = textView;
    this.tvEMail = tvEMail;
    this.viewHorizontalHeaderLine = viewHorizontalHeaderLine;
  }

  /**
   * Returns the layout's root so a fragment can hand it back as its content view; the return type
   * is narrowed from ViewBinding's View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot derive layout parameters for the root from
   * one; callers that need them should use the three-argument overload.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, while the parent still lets the inflater build layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Attachment happens here, after inflation. parent must be non-null whenever attachToParent is
    // true, or addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast to one both for cardviewParent and for the
   * constructor; any other root type throws a ClassCastException.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id before searching and breaks out of this block on a null result, so the
    // first missing view in this order is the one reported. For example, if both etFacebook and
    // etSkype are absent, the exception names only etFacebook.
    missingId: {
      id = R.id.btnChangeLanguage;
      TextView btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      TextView btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.etAppleId;
      EditText etAppleId = ViewBindings.findChildViewById(rootView, id);
      if (etAppleId == null) {
        break missingId;
      }

      id = R.id.etFacebook;
      EditText etFacebook = ViewBindings.findChildViewById(rootView, id);
      if (etFacebook == null) {
        break missingId;
      }

      id = R.id.etGMail;
      EditText etGMail = ViewBindings.findChildViewById(rootView, id);
      if (etGMail == null) {
        break missingId;
      }

      id = R.id.etLine;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.etPrimaryLastName;
      EditText etPrimaryLastName = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryLastName == null) {
        break missingId;
      }

      id = R.id.etPrimaryName;
      EditText etPrimaryName = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryName == null) {
        break missingId;
      }

      id = R.id.etSecondaryLastName;
      EditText etSecondaryLastName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryLastName == null) {
        break missingId;
      }

      id = R.id.etSecondaryName;
      EditText etSecondaryName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryName == null) {
        break missingId;
      }

      id = R.id.etSkype;
      EditText etSkype = ViewBindings.findChildViewById(rootView, id);
      if (etSkype == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      EditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_photo;
      RelativeLayout lytPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lytPhoto == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvEMail;
      TextView tvEMail = ViewBindings.findChildViewById(rootView, id);
      if (tvEMail == null) {
        break missingId;
      }

      id = R.id.viewHorizontalHeaderLine;
      View viewHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalHeaderLine == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((LinearLayout) rootView, btnChangeLanguage,
          btnChangePassword, camera, cardviewParent, etAppleId, etFacebook, etGMail, etLine,
          etMobile, etNickName, etPrimaryLastName, etPrimaryName, etSecondaryLastName,
          etSecondaryName, etSkype, etTelephone, image, lytPhoto, textView, tvEMail,
          viewHorizontalHeaderLine);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full resource
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
