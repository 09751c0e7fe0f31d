/*
 * Enumerates the kinds of contact entry a person record can carry, each paired with a fixed
 * integer code. getName turns a code into a label from the app's Android string resources, read
 * through the Context held by the Contextor singleton, so the text follows the device's resource
 * locale.
 */
package com.dalsaren.humanos.constants;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumContactType {
  NA(0),
  AppleID(1),
  EMail(2),
  Fax(3),
  Line(4),
  Mobile(5),
  Skype(6),
  Telephone(7),
  Other(8),
  SVN(9),
  GMail(10),
  Facebook(11),
  FNameAndLName(12),
  VaccineHistory(13),
  DepartmentName(14),
  WorkPositionName(15),
  WorkPositionHierarchy(16)
  ;
  /**
   * Integer code returned by getValue; the codes run from 0 to 16 with no gaps, one per constant.
   */
  private int val;

  enumContactType(int val) {this.val = val;}

  /**
   * Switches on the integer code rather than the constant and reads the Context from Contextor on
   * every call. Codes 0 (NA) and 13 (VaccineHistory) have no case of their own, so they fall to
   * default and get the same 'other' resource as Other(8).
   */
  public String getName() {
    switch (this.val) {
      case 1:
        return Contextor.getInstance().getContext().getString(R.string.appleId);
      case 2:
        return Contextor.getInstance().getContext().getString(R.string.email);
      case 3:
        return Contextor.getInstance().getContext().getString(R.string.fax);
      case 4:
        return Contextor.getInstance().getContext().getString(R.string.line);
      case 5:
        return Contextor.getInstance().getContext().getString(R.string.mobile);
      case 6:
        return Contextor.getInstance().getContext().getString(R.string.skype);
      case 7:
        return Contextor.getInstance().getContext().getString(R.string.telephone);
      case 8:
        return Contextor.getInstance().getContext().getString(R.string.other);
      case 9:
        return Contextor.getInstance().getContext().getString(R.string.svn);
      case 10:
        return Contextor.getInstance().getContext().getString(R.string.gmail);
      case 11:
        return Contextor.getInstance().getContext().getString(R.string.facebook);
      case 12:
        return Contextor.getInstance().getContext().getString(R.string.name);
      case 14:
        return Contextor.getInstance().getContext().getString(R.string.department);
      case 15:
        return Contextor.getInstance().getContext().getString(R.string.position);
      case 16:
        return Contextor.getInstance().getContext().getString(R.string.label_work_position_hierarchy);
      default:
        return Contextor.getInstance().getContext().getString(R.string.other);
    }
  }

  public int getValue() {
    return this.val;
  }
}
