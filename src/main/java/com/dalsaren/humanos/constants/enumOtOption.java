/*
 * Overtime request option flags. They are powers of two from 1 to 64, with NA as 0, so a request
 * can carry several in one int. getName labels a single flag in Thai or English.
 */
package com.dalsaren.humanos.constants;

import com.dalsaren.humanos.managers.Utils;

public enum enumOtOption {
  NA(0),
  OwnerRequest(1),
  RequestForOther(2),
  AdjustTime(4),
  SomeApproved(8),
  BreakCondition(16),
  IsCheck(32),
  IsOverNight(64),
  ;
  private int value;

  enumOtOption(int val) {
    this.value = val;
  }

  public int getValue() {
    return value;
  }

  /**
   * Compares the code with each flag exactly, so a combined mask such as OwnerRequest | AdjustTime
   * = 1 | 4 = 5 matches no branch and returns 'Unassigned'. Non-Thai locales get the constant's
   * own name as the label, and there is no Lao branch.
   */
  public String getName() {
    String value = "Unassigned";
    if (Utils.isThaiCurrentLocale()) {
      if (this.value == 0) {
        value = "NA";
      }
      else if (this.value == 1) {
        value = "ขอให้ตัวเอง";
      }
      else if (this.value == 2) {
        value = "ขอให้ผู้อื่น";
      }
      else if (this.value == 4) {
        value = "แก้ไขเวลา";
      }
      else if (this.value == 8) {
        value = "อนุมัติบางรายการ";
      }
      else if (this.value == 16) {
        value = "ผิดเงื่อนไขบางรายการ";
      }
      else if (this.value == 32) {
        value = "ถูกเลือก";
      }
      else if (this.value == 64) {
        value = "เป็นกะดึก";
      }
    }
    else {
      if (this.value == 0) {
        value = "NA";
      }
      else if (this.value == 1) {
        value = "OwnerRequest";
      }
      else if (this.value == 2) {
        value = "RequestForOther";
      }
      else if (this.value == 4) {
        value = "AdjustTime";
      }
      else if (this.value == 8) {
        value = "SomeApproved";
      }
      else if (this.value == 16) {
        value = "BreakCondition";
      }
      else if (this.value == 32) {
        value = "IsCheck";
      }
      else if (this.value == 64) {
        value = "IsOverNight";
      }
    }
    return value;
  }
}
