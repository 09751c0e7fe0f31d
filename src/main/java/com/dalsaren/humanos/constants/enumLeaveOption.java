/*
 * Leave-type option flags. Their codes are distinct powers of two from 1 to 65536, so several can
 * be combined in one int with bitwise OR and tested with AND; NA is 0. Gson names equal the codes.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumLeaveOption {
  @SerializedName("0")
  NA(0),
  @SerializedName("1")
  IsCarryForward(1),
  @SerializedName("2")
  IsMale(2),
  @SerializedName("4")
  IsFeMale(4),
  @SerializedName("8")
  IsRetroact(8),
  @SerializedName("16")
  IsLifeTime(16),
  @SerializedName("32")
  IsNotPay(32),
  @SerializedName("64")
  IsIncHoliday(64),
  @SerializedName("128")
  IsWorkInstead(128),
  @SerializedName("256")
  IsMinimumByDay(256),
  @SerializedName("512")
  IsRoundUp(512),
  @SerializedName("1024")
  IsRoundDown(1024),
  @SerializedName("2048")
  IsPayDiligent(2048),
  @SerializedName("4096")
  IsOverYear(4096),
  @SerializedName("8192")
  IsMaternity(8192),
  @SerializedName("16384")
  IsHide(16384),
  @SerializedName("32768")
  IsRequiredDoc(32768),
  @SerializedName("65536")
  IsFreeze(65536),
  ;

  /**
   * The single flag bit for this constant. A combined mask such as IsMale | IsRequiredDoc = 2 |
   * 32768 = 32770 has no constant of its own, and 32770 & 2 is nonzero, so IsMale is set.
   */
  private int value;
  private static Map map = new HashMap<>();

  enumLeaveOption(int val) {this.value = val;}

  static {
    for (enumLeaveOption pageType : enumLeaveOption.values()) {
      map.put(pageType.value, pageType);
    }
  }

  public int getValue() {
    return value;
  }
}
