/*
 * Lazily created singleton over the private SharedPreferences file "preference". It stores the
 * login session, sync version and time, locale, pending-approval counters and feature flags. Each
 * setter writes one key through a shared editor and applies it. Each getter returns a fixed
 * default when the key is absent. Dates are kept as strings in a fixed format and parsed back,
 * with null for a missing or unparsable value.
 */
package com.dalsaren.humanos.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAppProjectSite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreferenceManager {
	private static PreferenceManager instance;
	/**
	 * Field initializers run before the constructor body, so Contextor must already hold a context
	 * when getInstance is first called.
	 */
	private Context mContext = Contextor.getInstance().getContext();
	private SharedPreferences prefs;
	/**
	 * All setters share this one editor, so each apply also commits any edits still pending on it.
	 */
	private SharedPreferences.Editor editor;

	public static PreferenceManager getInstance() {
		// The instance is created on the first call and reused for the rest of the process.
		if (instance == null) {
			instance = new PreferenceManager();
		}
		return instance;
	}

	private PreferenceManager() {
	    // Mode 0 is Context.MODE_PRIVATE.
	    prefs= mContext.getSharedPreferences("preference", 0);
		editor = prefs.edit();
	}

	public Date getLastSyncTime() {
		String dateString = prefs.getString("LastSyncTime", null);

		if (dateString == null) {
			return null;
		}

		// A new formatter is built on each call, and a string that does not match
		// Constant.FullDateTimeFormat yields null instead of an exception.
		SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);

		try {
			return sdf.parse(dateString);
		} catch (ParseException e) {
			return null;
		}

	}

	public void setLastSyncTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);
		// format(null) throws NullPointerException, so the date must be non-null.
		editor.putString("LastSyncTime", sdf.format(date));
		// apply updates the in-memory values at once, so getters see the new value right away,
		// while the disk write happens in the background.
		editor.apply();
	}

	public long getLocalDBChangedVersion() {
		// 0 means no version has been synced yet; SyncManager resets the value to 0 to fetch
		// changes from the start.
		return prefs.getLong("LocalDBChangedVersion", 0L);
	}

	public void setLocalDBChangedVersion(long localDBChangedVersion) {
		editor.putLong("LocalDBChangedVersion", localDBChangedVersion);
		editor.apply();
	}

	public String getToken() {
		return prefs.getString("Token", null);
	}

	public void setToken(String token) {
		editor.putString("Token", token);
		editor.apply();
	}

	public int getUserId() {
		return prefs.getInt("UserId", 0);
	}

	public void setUserId(int userId) {
		editor.putInt("UserId", userId);
		editor.apply();
	}

	public String getUserName() {
		return prefs.getString("UserName", null);
	}

	public void setUserName(String name) {
		editor.putString("UserName", name);
		editor.apply();
	}

	public boolean getHasAlertTurnOnBluetoothForBeacon() {
		return prefs.getBoolean("HasAlertTurnOnBluetoothForBeacon", false);
	}

	public void setHasAlertTurnOnBluetoothForBeacon(Boolean check) {
		editor.putBoolean("HasAlertTurnOnBluetoothForBeacon", check);
		editor.apply();
	}

	public void clearPreference() {
		// commit writes synchronously and removes every key, including Locale, so getLocale then
		// falls back to Thai.
		editor.clear().commit();
	}

	public void setLocale(Locale locale) {
		// Only the language code is saved and the country is dropped; getLocale rebuilds a full
		// locale from that code.
		editor.putString("Locale", locale.getLanguage());
		editor.apply();
	}

	public Locale getLocale() {
		String lang = prefs.getString("Locale", null);

		// The comparison ignores case: null or "th" gives Thai, "lo" gives Lao, "zh" gives
		// Chinese, and any other code, such as "fr", gives Locale.US.
		if (lang == null || lang.toUpperCase().equals("TH")) {
			return Utils.getThaiLocale();
		} else {
			if (lang.toUpperCase().equals("LO")) {
				return Utils.getLaoLocale();
			} else if (lang.toUpperCase().equals("ZH")) {
				return Utils.getChineseLocale();
			}

			return Locale.US;
		}
	}

	public int getLeaveWaitForApprove() {
		return prefs.getInt("LeaveWaitForApprove", 0);
	}

	public void setLeaveWaitForApprove(int waitForApprove) {
		editor.putInt("LeaveWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getExpenseWaitForApprove() {
		return prefs.getInt("ExpenseWaitForApprove", 0);
	}

	public void setExpenseWaitForApprove(int waitForApprove) {
		editor.putInt("ExpenseWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getRequestAttendanceWaitForApprove() {
		return prefs.getInt("RequestAttendanceWaitForApprove", 0);
	}

	public void setRequestAttendanceWaitForApprove(int waitForApprove) {
		editor.putInt("RequestAttendanceWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getRequestOverTimeWaitForApprove() {
		return prefs.getInt("RequestOverTimeWaitForApprove", 0);
	}

	public void setRequestOverTimeWaitForApprove(int waitForApprove) {
		editor.putInt("RequestOverTimeWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getRequestLeaveRejectWaitForApprove() {
		return prefs.getInt("RequestLeaveRejectWaitForApprove", 0);
	}

	public void setRequestLeaveRejectWaitForApprove(int waitForApprove) {
		editor.putInt("RequestLeaveRejectWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getRequestRequestDocumentWaitForApprove() {
		return prefs.getInt("RequestDocumentWaitForApprove", 0);
	}

	public void setRequestRequestDocumentWaitForApprove(int waitForApprove) {
		editor.putInt("RequestDocumentWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getRequestChangeShiftWaitForApprove() {
		return prefs.getInt("RequestChangeShiftWaitForApprove", 0);
	}

	public void setRequestChangeShiftWaitForApprove(int waitForApprove) {
		editor.putInt("RequestChangeShiftWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getEvaluationWaitForAction() {
		return prefs.getInt("EvaluationWaitForAction", 0);
	}

	public void setEvaluationWaitForAction(int waitForApprove) {
		editor.putInt("EvaluationWaitForAction", waitForApprove);
		editor.apply();
	}

	public int getPreviousDeviceTimeZone() {
		Log.d(getClass().getName(), "getPreviousDeviceTimeZone : " + prefs.getInt("PreviousDeviceTimeZone", -1));
		return prefs.getInt("PreviousDeviceTimeZone", 420);
	}

	public void setPreviousDeviceTimeZone(int value) {
		editor.putInt("PreviousDeviceTimeZone", value);
		editor.apply();
		Log.d(getClass().getName(), "setPreviousDeviceTimeZone : " + value);
	}

	public void setDateForAllowUsePin(int dateForAllowUsePin) {
		editor.putInt("DateForAllowUsePin", dateForAllowUsePin);
		editor.apply();
	}

	public int getDateForAllowUsePin() {
		return prefs.getInt("DateForAllowUsePin", 0);
	}

	public void setDateTimeForAllowUsePin(Date value) {
		editor.putString("DateForAllowUsePin", Utils.getDateString(value, Constant.JsonDateTimeFormat));
		editor.apply();
	}

	public Date getDateTimeForAllowUsePin() {
		String dateString = prefs.getString("DateForAllowUsePin", null);

		if (dateString == null) {
			return null;
		} else {
			return Utils.convertStringToDate(dateString, Constant.JsonDateTimeFormat);
		}
	}

	public int getDepartmentId() {
		return prefs.getInt("DepartmentID", 0);
	}

	public void setDepartmentId(int departmentId) {
		editor.putInt("DepartmentID", departmentId);
		editor.apply();
	}

	public void setSummariseOTWaitForApprove(int waitForApprove) {
		editor.putInt("SummariseOTWaitForApprove", waitForApprove);
		editor.apply();
	}

	public int getSummariseOTWaitForApprove() {
		return prefs.getInt("SummariseOTWaitForApprove", 0);
	}

	public void setRequestSubstituteShiftWaitForApprove(int count) {
		editor.putInt("RequestSubstituteShiftWaitApprove", count);
		editor.apply();
	}

	public int getRequestSubstituteShiftWaitForApprove() {
		return prefs.getInt("RequestSubstituteShiftWaitApprove", 0);
	}

	public void setDisplayMap(String value) {
		editor.putString("DisplayMapOnClockCheck",value);
		editor.apply();
	}

	public boolean getDisplayMap(){
		// The map is shown only when the stored flag is "Y" (the default) and the database
		// environment value NotRequiredLocationServicePermission is not "Y". For example, "Y" with
		// "N" shows the map, and "Y" with "Y" hides it.
		String displaymap = prefs.getString("DisplayMapOnClockCheck","Y");
		boolean isNotRequiredLocationServicePermission = DBUtils.getStringEnvironment("NotRequiredLocationServicePermission", "N").equals("Y");
		return displaymap.equals("Y") && !isNotRequiredLocationServicePermission;
	}

	public void setAppProjectSite(enumAppProjectSite appProjectSite) {
		editor.putInt("AppProjectSite", appProjectSite.getValue());
		editor.apply();
	}

	public enumAppProjectSite getAppProjectSite() {
		// The enum is stored as its int value and rebuilt with the enum's own valueOf(int),
		// defaulting to HumanOS when nothing is saved.
		return enumAppProjectSite.valueOf(prefs.getInt("AppProjectSite", enumAppProjectSite.HumanOS.getValue()));
	}

	public int getConsentActionType() {
		return prefs.getInt("ConsentActionType", 0);
	}

	public void setConsentActionType(int consentActionType) {
		editor.putInt("ConsentActionType", consentActionType);
		editor.apply();
	}

	public Date getConsentActionTime() {
		String dateString = prefs.getString("ConsentActionTime", null);

		if (dateString == null) {
			return null;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);

		try {
			// Same parsing as getLastSyncTime: an absent or unparsable value gives null.
			return sdf.parse(dateString);
		} catch (ParseException e) {
			return null;
		}
	}

	public void setConsentActionTime(Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);
		// time must be non-null, or format throws NullPointerException.
		editor.putString("ConsentActionTime", sdf.format(time));
		editor.apply();
	}

	public void setRequestLoginDuplicateID(int value) {
		editor.putInt("RequestLoginDuplicateID",value);
		editor.apply();
	}

	public int getRequestLoginDuplicateID() {
		return prefs.getInt("RequestLoginDuplicateID", 0);
	}

	public void setIsPinCodeEnabled(boolean value) {
		editor.putBoolean("IsPinCodeEnabled", value);
		editor.apply();
	}

	public boolean getIsPinCodeEnabled() {
		return prefs.getBoolean("IsPinCodeEnabled", false);
	}

	public void setLastVerifyPinCodeTime(Date  dateTime) {
		if (dateTime == null) {
			// Passing null to putString removes the key, so getLastVerifyPinCodeTime then returns
			// null.
			editor.putString("LastVerifyPinCodeTime", null);
			editor.apply();
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);
			editor.putString("LastVerifyPinCodeTime", sdf.format(dateTime));
			editor.apply();
		}
	}

	public Date getLastVerifyPinCodeTime() {
		String dateString = prefs.getString("LastVerifyPinCodeTime", null);

		if (dateString == null) {
			return null;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(Constant.FullDateTimeFormat);

		try {
			return sdf.parse(dateString);
		} catch (ParseException e) {
			return null;
		}
	}

}
