/*
 * Describes a one-off backup on a single calendar date, stored as a year-month-day string under
 * the schedule-date setting beside the hour, minute and duration kept by AbstractSchedule.
 * getClosestStartStop turns that date and time into a StartStop in the given time zone. It returns
 * null when the date does not split into three parts, when the hour shifts, or when the moment
 * lies before the sync-time limit. isUpdate extends the inherited comparison with the date.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.CalendarUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class CustomSchedule extends AbstractSchedule {
	public CustomSchedule() {
		// The default date "15" has one field only, so getClosestStartStop returns null until
		// setDate stores a three-part value.
		this(generateID(), "Custom", "15", 8, 0, -1, "", false);
	}

	public CustomSchedule(String sId, String sName, String sDate, int iHour, int iMinute, int iDuration, String sNotes, boolean bSpaceFreeUpEnabled) {
		this("com.ixdaria.obx.cxp.cloud.CustomSchedule", sId, sName, sDate, iHour, iMinute, iDuration, sNotes, bSpaceFreeUpEnabled);
	}
	
	protected CustomSchedule(String sClassName, String sId, String sName, String sDate, int iHour, int iMinute, int iDuration, String sNotes, boolean bSpaceFreeUpEnabled) {
		super(sClassName, sId, sName, iHour, iMinute, iDuration, sNotes, bSpaceFreeUpEnabled);
		// Stored without flushing during construction; the public setDate flushes.
		setDate(sDate, false);
	}

	public String getDate() {
		String sDate = "";
		try {
			sDate = getStringValue("schedule-date", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			// fall back to an empty date
		}
		return sDate;
	}
	
	public void setDate(String sDate) {
		setDate(sDate, true);
	}

	private void setDate(String sDate, boolean bFlush) {
		updateValue("schedule-date", sDate, bFlush);
	}
	
	/**
	 * Any schedule that is not a CustomSchedule counts as a change, as does any difference found
	 * by the parent or in the date string.
	 */
	public boolean isUpdate(AbstractSchedule schedule) {
		if (!(schedule instanceof CustomSchedule)) {
			return true;
		}

		if (super.isUpdate(schedule)) {
			return true;
		}

		CustomSchedule customSchedule = (CustomSchedule) schedule;

		if (!StringUtil.isEqual(getDate(), customSchedule.getDate())) {
			return true;
		}
		
		return false;
	}

	public String toString() {
		return "Custom Schedule: ID = " + getID() + ", Name = " + getName() + ", Date = " + getDate() + ", Start = [" + toString(getTime()) + "], Backup Type = " + getBackupType() + ", Space Free Up Enabled = " + isSpaceFreeUpEnabled();
	}

	public CustomSchedule clone() {
		return (CustomSchedule) clone(new CustomSchedule());
	}

	public CustomSchedule copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		if (!(oKey instanceof CustomSchedule)) {
			throw new IllegalArgumentException("[CustomSchedule.copy] Incompatible type, CustomSchedule object is required.");
		}

		return copy((CustomSchedule)oKey);
	}

	public CustomSchedule copy(CustomSchedule oKey) {
		if (oKey == null) {
			return clone();
		}

		super.copy(oKey);

		return oKey;
	}

	public StartStop getClosestStartStop(TimeZone tz, long lSyncTime, boolean bAllowPastMinute) {
		// With bAllowPastMinute, a start up to 60,000 ms before lSyncTime is still accepted.
		long lLimit = bAllowPastMinute ? lSyncTime - 1 * 60 * 1000 : lSyncTime;
		
		String sDate = getDate();
		String[] sDate_field = StringUtil.split(sDate, "-");
		if (sDate_field.length != 3) {
			return null;
		}

		// Non-numeric fields make Integer.parseInt throw NumberFormatException out of this method.
		int iYear = Integer.parseInt(sDate_field[0]);
		int iMonth = Integer.parseInt(sDate_field[1]) - 1; // -1 because January is 0 in calendar
		int iDate = Integer.parseInt(sDate_field[2]);
		int iHour = getTime().getHour();
		int iMinute = getTime().getMinute();
		int iDuration = getTime().getDuration();

		Calendar c = Calendar.getInstance(tz);
		c.set(iYear, iMonth, iDate, iHour, iMinute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// A lenient Calendar moves a time that falls in a daylight-saving gap forward, so the hour
		// read back exceeds iHour and no start is returned.
		if (iHour < c.get(Calendar.HOUR_OF_DAY)) {
			return null;
		}

		long lStartTime = c.getTimeInMillis();
		// Duration is in hours: 2 gives a stop 7,200,000 ms after the start, and -1 means no stop
		// time.
		long lStopTime = iDuration == -1 ? -1 : lStartTime + 60 * 60 * 1000L * iDuration;
		String sTime = CalendarUtil.format(c);

		// A past date is never moved forward; it yields null.
		if (lStartTime < lLimit) {
			return null;
		}

		return new StartStop(getID(), getName(), lStartTime, lStopTime, sTime, getBackupType(), isSpaceFreeUpEnabled());
	}
}
