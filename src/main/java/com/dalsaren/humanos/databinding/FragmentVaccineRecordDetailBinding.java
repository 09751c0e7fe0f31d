/*
 * Binds the fragment_vaccine_record_detail layout, rooted at a LinearLayout, to twenty-five public
 * view fields. Both inflate overloads end in bind, which takes the root itself as cardviewParent
 * and looks up the other twenty-four views by id in a fixed order. The first id not found ends the
 * lookups and is reported in a NullPointerException, so a returned binding has every field set.
 * Fields are final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentVaccineRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etDoseNo;

  @NonNull
  public final EditText etHealthcare;

  @NonNull
  public final EditText etLotNumber;

  @NonNull
  public final EditText etManufacturer;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final LinearLayout ltyAttnFile;

  /**
   * A FrameLayout, unlike the LinearLayout rows around it. The typed lookup in bind requires the
   * view under this id to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytCourseNo;

  @NonNull
  public final LinearLayout lytEtHealthcare;

  @NonNull
  public final LinearLayout lytLotNumber;

  @NonNull
  public final LinearLayout lytManufacturer;

  @NonNull
  public final LinearLayout lytNote;

  @NonNull
  public final LinearLayout lytReceiveDate;

  @NonNull
  public final LinearLayout lytSaveButton;

  @NonNull
  public final LinearLayout lytVaccine;

  @NonNull
  public final LinearLayout lytVaccineBrand;

  @NonNull
  public final LinearLayout lytYear;

  /**
   * Lookups search the whole tree under the root, so views nested inside this scroll view bind the
   * same way as views beside it.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvOnYear;

  @NonNull
  public final TextView tvReceiveDate;

  @NonNull
  public final TextView tvVaccine;

  @NonNull
  public final TextView tvVaccineBrand;

  /**
   * Typed as plain View, so a view of any class with this id binds; only its absence can fail.
   */
  @NonNull
  public final View viewTitleHorizontalHeaderLine;

  private FragmentVaccineRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etDoseNo,
      @NonNull EditText etHealthcare, @NonNull EditText etLotNumber,
      @NonNull EditText etManufacturer, @NonNull EditText etNote,
      @NonNull LinearLayout ltyAttnFile, @NonNull FrameLayout lytAttachFilesFragment,
      @NonNull LinearLayout lytCourseNo, @NonNull LinearLayout lytEtHealthcare,
      @NonNull LinearLayout lytLotNumber, @NonNull LinearLayout lytManufacturer,
      @NonNull LinearLayout lytNote, @NonNull LinearLayout lytReceiveDate,
      @NonNull LinearLayout lytSaveButton, @NonNull LinearLayout lytVaccine,
      @NonNull LinearLayout lytVaccineBrand, @NonNull LinearLayout lytYear,
      @NonNull NestedScrollView scroll, @NonNull TextView textView, @NonNull TextView tvOnYear,
      @NonNull TextView tvReceiveDate, @NonNull TextView tvVaccine,
      @NonNull TextView tvVaccineBrand, @NonNull View viewTitleHorizontalHeaderLine) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.etDoseNo = etDoseNo;
    this.etHealthcare = etHealthcare;
    this.etLotNumber = etLotNumber;
    this.etManufacturer = etManufacturer;
    this.etNote = etNote;
    this.ltyAttnFile = ltyAttnFile;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytCourseNo = lytCourseNo;
    this.lytEtHealthcare = lytEtHealthcare;
    this.lytLotNumber = lytLotNumber;
    this.lytManufacturer = lytManufacturer;
    this.lytNote = lytNote;
    this.lytReceiveDate = lytReceiveDate;
    this.lytSaveButton = lytSaveButton;
    this.lytVaccine = lytVaccine;
    this.lytVaccineBrand = lytVaccineBrand;
    this.lytYear = lytYear;
    this.scroll = scroll;
    this.textView = textView;
    this.tvOnYear = tvOnYear;
    this.tvReceiveDate = tvReceiveDate;
    this.tvVaccine = tvVaccine;
    this.tvVaccineBrand = tvVaccineBrand;
    this.viewTitleHorizontalHeaderLine = viewTitleHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccineRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccineRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only lends layout params. The
    // explicit addView below does the attaching, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_vaccine_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccineRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for twenty-four nested ifs. Any failed lookup breaks to the code
    // after the block with id still holding the id that failed.
    missingId: {
      // This cast runs first and sets no id. A root that is not a LinearLayout therefore fails
      // with ClassCastException before any lookup, not with the missing-view message.
      LinearLayout cardviewParent = (LinearLayout) rootView;
      id = R.id.etDoseNo;
      // Lookups run in this order, so only the earliest missing view is reported. If etDoseNo and
      // tvVaccine were both absent, the message would name etDoseNo alone.
      EditText etDoseNo = ViewBindings.findChildViewById(rootView, id);
      if (etDoseNo == null) {
        break missingId;
      }

      id = R.id.etHealthcare;
      EditText etHealthcare = ViewBindings.findChildViewById(rootView, id);
      if (etHealthcare == null) {
        break missingId;
      }

      id = R.id.etLotNumber;
      EditText etLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLotNumber == null) {
        break missingId;
      }

      id = R.id.etManufacturer;
      EditText etManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (etManufacturer == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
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

      id = R.id.lyt_course_no;
      LinearLayout lytCourseNo = ViewBindings.findChildViewById(rootView, id);
      if (lytCourseNo == null) {
        break missingId;
      }

      id = R.id.lyt_etHealthcare;
      LinearLayout lytEtHealthcare = ViewBindings.findChildViewById(rootView, id);
      if (lytEtHealthcare == null) {
        break missingId;
      }

      id = R.id.lyt_lot_number;
      LinearLayout lytLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytLotNumber == null) {
        break missingId;
      }

      id = R.id.lyt_manufacturer;
      LinearLayout lytManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (lytManufacturer == null) {
        break missingId;
      }

      id = R.id.lyt_note;
      LinearLayout lytNote = ViewBindings.findChildViewById(rootView, id);
      if (lytNote == null) {
        break missingId;
      }

      id = R.id.lyt_receive_date;
      LinearLayout lytReceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (lytReceiveDate == null) {
        break missingId;
      }

      id = R.id.lyt_save_button;
      LinearLayout lytSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (lytSaveButton == null) {
        break missingId;
      }

      id = R.id.lyt_vaccine;
      LinearLayout lytVaccine = ViewBindings.findChildViewById(rootView, id);
      if (lytVaccine == null) {
        break missingId;
      }

      id = R.id.lyt_vaccine_brand;
      LinearLayout lytVaccineBrand = ViewBindings.findChildViewById(rootView, id);
      if (lytVaccineBrand == null) {
        break missingId;
      }

      id = R.id.lyt_year;
      LinearLayout lytYear = ViewBindings.findChildViewById(rootView, id);
      if (lytYear == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Like every typed lookup here, a view of another class under this id throws
      // ClassCastException at the assignment rather than reaching the null check.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvOnYear;
      TextView tvOnYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOnYear == null) {
        break missingId;
      }

      id = R.id.tvReceiveDate;
      TextView tvReceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDate == null) {
        break missingId;
      }

      id = R.id.tvVaccine;
      TextView tvVaccine = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccine == null) {
        break missingId;
      }

      id = R.id.tvVaccineBrand;
      TextView tvVaccineBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineBrand == null) {
        break missingId;
      }

      id = R.id.viewTitleHorizontalHeaderLine;
      // Looked up as a plain View, so this step can fail only on absence, never on class.
      View viewTitleHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHorizontalHeaderLine == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. That cast already succeeded at the
      // start, so rootView and cardviewParent hold one object.
      return new FragmentVaccineRecordDetailBinding((LinearLayout) rootView, cardviewParent,
          etDoseNo, etHealthcare, etLotNumber, etManufacturer, etNote, ltyAttnFile,
          lytAttachFilesFragment, lytCourseNo, lytEtHealthcare, lytLotNumber, lytManufacturer,
          lytNote, lytReceiveDate, lytSaveButton, lytVaccine, lytVaccineBrand, lytYear, scroll,
          textView, tvOnYear, tvReceiveDate, tvVaccine, tvVaccineBrand,
          viewTitleHorizontalHeaderLine);
    }
    // id holds the last value assigned before the break. For example, it is R.id.lyt_year if the
    // first sixteen lookups succeeded and lyt_year was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
