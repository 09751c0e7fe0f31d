/*
 * Integer codes from 0 to 5 for the unit a leave amount is counted in: NotLimit, ByMinute, ByHour,
 * HaftDay and ByDay.
 */
package com.dalsaren.humanos.constants;

/**
 * Leave units
 */
public enum enumLeaveUnit {
  NA(0),
  NotLimit(1),
  ByMinute(2),
  ByHour(3),
  HaftDay(4),
  ByDay(5);

  private int value;
  enumLeaveUnit(int val) {this.value = val;}

  public int getValue() { return this.value; }
}
