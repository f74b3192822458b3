/*
 * Keeps a backup schedule that runs at a set hour and minute on chosen days of the week, storing
 * each day as a boolean setting named sun through sat. In every accessor, day indexes run from 0
 * for Sunday to 6 for Saturday, and an index outside that range throws RuntimeException. Start
 * time, duration, backup type and space free-up come from the AbstractSchedule base. parse fills
 * the schedule from a 12-token record. getClosestStartStop turns the selected days and time into
 * the next concrete start and stop instants in a given time zone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateParser;

import java.util.Calendar;
import java.util.TimeZone;

public class WeeklySchedule extends AbstractSchedule {

	public WeeklySchedule() {
		// Defaults: ID from the current time in milliseconds, every day selected, start at 08:00,
		// stop hour -1, empty backup type and space free-up off.
		this(Long.toString(System.currentTimeMillis()), "Weekly-Schedule", true, true, true, true, true, true, true, 8, 0, -1, "", false);
	}

	public WeeklySchedule(String sID, String sName, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu, boolean bFri, boolean bSat, int startTimeHour, int startTimeMin, int stopTimeHour, String backupType, boolean spaceFreeUpEnabled) {
		this("com.ixdaria.obx.cxp.cloud.WeeklySchedule", sID, sName, bSun, bMon, bTue, bWed, bThu, bFri, bSat, startTimeHour, startTimeMin, stopTimeHour, backupType, spaceFreeUpEnabled);
	}

	protected WeeklySchedule(String sNameSpace, String sID, String sName, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu, boolean bFri, boolean bSat, int startTimeHour, int startTimeMin, int stopTimeHour, String backupType, boolean spaceFreeUpEnabled) {

		// Day flags are written after the base is set up, one setDay call per day in
		// Sunday-to-Saturday order.
		super(sNameSpace, sID, sName, startTimeHour, startTimeMin, stopTimeHour, backupType, spaceFreeUpEnabled);

		setDay(0, bSun);
		setDay(1, bMon);
		setDay(2, bTue);
		setDay(3, bWed);
		setDay(4, bThu);
		setDay(5, bFri);
		setDay(6, bSat);
	}

	public boolean[] getDays() {
		boolean bSun = false;
		boolean bMon = false;
		boolean bTue = false;
		boolean bWed = false;
		boolean bThu = false;
		boolean bFri = false;
		boolean bSat = false;

		// Each day is read on its own, so a day whose stored value is not a boolean reads as
		// unselected without affecting the others.
		try {
			bSun = getBooleanValue("sun");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bSun = false;
		}

		try {
			bMon = getBooleanValue("mon");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bMon = false;
		}

		try {
			bTue = getBooleanValue("tue");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bTue = false;
		}

		try {
			bWed = getBooleanValue("wed");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bWed = false;
		}

		try {
			bThu = getBooleanValue("thu");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bThu = false;
		}

		try {
			bFri = getBooleanValue("fri");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bFri = false;
		}

		try {
			bSat = getBooleanValue("sat");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			bSat = false;
		}

		return new boolean[] { bSun, bMon, bTue, bWed, bThu, bFri, bSat };
	}

	public void setDays(boolean[] abDays) {
		// The array must have exactly seven entries, index 0 being Sunday. Anything else throws
		// before any day is written, so a bad array never leaves a partial update.
		if (abDays != null && abDays.length == 7) {
			updateValue("sun", abDays[0]);
			updateValue("mon", abDays[1]);
			updateValue("tue", abDays[2]);
			updateValue("wed", abDays[3]);
			updateValue("thu", abDays[4]);
			updateValue("fri", abDays[5]);
			updateValue("sat", abDays[6]);
		}
		else {
			throw new RuntimeException("abDays cannot be null and the length must be 7");
		}
	}

	public void setDay(int iDay, boolean bValue) {
		// Routes to selectDay or deselectDay, which both check the index.
		if (bValue) {
			selectDay(iDay);
		}
		else {
			deselectDay(iDay);
		}
	}

	public void selectDay(int iDay) {
		if (iDay == 0) {
			updateValue("sun", true);
		}
		else if (iDay == 1) {
			updateValue("mon", true);
		}
		else if (iDay == 2) {
			updateValue("tue", true);
		}
		else if (iDay == 3) {
			updateValue("wed", true);
		}
		else if (iDay == 4) {
			updateValue("thu", true);
		}
		else if (iDay == 5) {
			updateValue("fri", true);
		}
		else if (iDay == 6) {
			updateValue("sat", true);
		}
		else {
			throw new RuntimeException("iDay must be from 0 to 6");
		}

		return;
	}

	public void deselectDay(int iDay) {
		if (iDay == 0) {
			updateValue("sun", false);
		}
		else if (iDay == 1) {
			updateValue("mon", false);
		}
		else if (iDay == 2) {
			updateValue("tue", false);
		}
		else if (iDay == 3) {
			updateValue("wed", false);
		}
		else if (iDay == 4) {
			updateValue("thu", false);
		}
		else if (iDay == 5) {
			updateValue("fri", false);
		}
		else if (iDay == 6) {
			updateValue("sat", false);
		}
		else {
			throw new RuntimeException("iDay must be from 0 to 6");
		}

		return;
	}

	/**
	 * Reads one day's flag. An unreadable value counts as unselected, while a bad index throws
	 * rather than returning false.
	 */
	public boolean isSelected(int iDay) {
		if (iDay == 0) {
			try {
				return getBooleanValue("sun");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 1) {
			try {
				return getBooleanValue("mon");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 2) {
			try {
				return getBooleanValue("tue");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 3) {
			try {
				return getBooleanValue("wed");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 4) {
			try {
				return getBooleanValue("thu");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 5) {
			try {
				return getBooleanValue("fri");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else if (iDay == 6) {
			try {
				return getBooleanValue("sat");
			}
			catch (SettingException$InvalidValueTypeExpt ex) {
				return false;
			}
		}
		else {
			throw new RuntimeException("iDay must be from 0 to 6");
		}
	}

	public void validate() throws SettingException {
		// The key name must be this class's full name. An instance made through the protected
		// constructor with a different namespace fails here unless a subclass overrides validate.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WeeklySchedule")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WeeklySchedule");
		}
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof WeeklySchedule)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		WeeklySchedule ws = (WeeklySchedule) obj;

		// Each comparison calls getDays again on both sides, rereading all seven settings every
		// time.
		if (getDays()[0] != ws.getDays()[0]) {
			return false;
		}

		if (getDays()[1] != ws.getDays()[1]) {
			return false;
		}

		if (getDays()[2] != ws.getDays()[2]) {
			return false;
		}

		if (getDays()[3] != ws.getDays()[3]) {
			return false;
		}

		if (getDays()[4] != ws.getDays()[4]) {
			return false;
		}

		if (getDays()[5] != ws.getDays()[5]) {
			return false;
		}

		if (getDays()[6] != ws.getDays()[6]) {
			return false;
		}

		return true;
	}

	public String toString() {

		return "Weekly Schedule: ID = " + getID() + ", Name = " + getName() + ", Start = [" + toString(getTime()) + "], Backup Type = " + getBackupType() + ", Space Free Up Enabled = " + isSpaceFreeUpEnabled() + ", Sunday = " + getDays()[0] + ", Monday = " + getDays()[1] + ", Tuesday = " + getDays()[2] + ", Wednesday = " + getDays()[3] + ", Thursday = " + getDays()[4] + ", Friday = " + getDays()[5] + ", Saturday = " + getDays()[6];
	}

	public WeeklySchedule clone() {
		// A default instance is created and passed to clone(AbstractSchedule), which returns it.
		return (WeeklySchedule) clone(new WeeklySchedule());
	}

	public WeeklySchedule clone(AbstractSchedule s) {
		if (s == null) {
			return clone();
		}
		else if (!(s instanceof WeeklySchedule)) {
			throw new RuntimeException("Incompatible type for cloning, WeeklySchedule object is required.");
		}

		// The target is passed to the superclass clone, and the same object is returned.
		super.clone(s);

		return (WeeklySchedule) s;
	}

	public void parse(String[] val) {
		// Records of the wrong length or without the leading type token are ignored silently,
		// leaving the schedule unchanged.
		if (val == null || val.length != 12) {
			return;
		}

		if (!val[0].equals("type")) {
			return;
		}

		setName(val[1]);
		// Tokens 2 to 8 are the days Sunday to Saturday, and only the exact string Y selects a
		// day, so y or an empty token deselects it. For example, the record type, Nightly, N, Y,
		// Y, Y, Y, Y, N, 22, 30, 4 selects Monday to Friday at 22:30 for four hours.
		setDay(0, "Y".equals(val[2]));
		setDay(1, "Y".equals(val[3]));
		setDay(2, "Y".equals(val[4]));
		setDay(3, "Y".equals(val[5]));
		setDay(4, "Y".equals(val[6]));
		setDay(5, "Y".equals(val[7]));
		setDay(6, "Y".equals(val[8]));
		// Integer.parseInt throws NumberFormatException on a non-numeric hour, minute or duration,
		// after the name and days have already been set.
		setHour(Integer.parseInt(val[9]));
		setMinute(Integer.parseInt(val[10]));
		setDuration(Integer.parseInt(val[11]));
	}

	@Override
	public AbstractSchedule$StartStop getClosestStartStop(TimeZone tz, long lFromDateTime, boolean bIsReturnIfAlreadyCorrect) {
		// With bIsReturnIfAlreadyCorrect set, the search starts one minute earlier, so a start
		// that fell within the last minute is still returned. For example, searching from 08:00:30
		// with an 08:00 start finds today's 08:00. Without the flag, that time is in the past and
		// next week's 08:00 is chosen.
		long lActualFromDateTime = lFromDateTime;
		int dateVal = 0;
		if (bIsReturnIfAlreadyCorrect) {
			dateVal = -60 * 1000;
			lActualFromDateTime = lFromDateTime + dateVal;
		}
		Calendar now = Calendar.getInstance(tz);
		now.setTimeInMillis(lActualFromDateTime);
		int iStartHR = getHour();
		int iStartMM = getMinute();
		int iDur = getDuration();
		Calendar closestCal = Calendar.getInstance(tz);
		
		// lClosestTime begins one week after the search start, so only candidates strictly earlier
		// than that can be picked.
		long lClosestTime;
		closestCal.setTimeInMillis(lActualFromDateTime);
		closestCal.add(Calendar.DATE, 7);
		lClosestTime = closestCal.getTimeInMillis();

		// Candidates are built from the week of the search start, with the time set to the start
		// hour and minute.
		now.set(Calendar.HOUR_OF_DAY, iStartHR);
		now.set(Calendar.MINUTE, iStartMM);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		Calendar nextCal = null;
		for (int iDay = 0; iDay < getDays().length; iDay++) {
			// Each selected day gets its own copy of now, so moving one candidate does not shift
			// the next.
			Calendar dateToSet = (Calendar) now.clone();

			if (getDays()[iDay]) {
				// Moves the copy to that weekday within the calendar week of now. iDay +
				// Calendar.SUNDAY maps 0 to Calendar.SUNDAY (1), through 6 to Calendar.SATURDAY
				// (7).
				dateToSet.set(Calendar.DAY_OF_WEEK, iDay + Calendar.SUNDAY);

				if (iStartHR < dateToSet.get(Calendar.HOUR_OF_DAY)) {
					dateToSet.add(Calendar.DATE, 7);
					now.set(Calendar.HOUR_OF_DAY, iStartHR);
				}

				long lNextDateTime = dateToSet.getTimeInMillis();

				// A weekday already past is pushed one week on. For example, searching from
				// Wednesday 10:00 with Monday selected at 08:00 gives this week's Monday, which is
				// earlier, so next Monday 08:00 is used.
				if (lNextDateTime < lActualFromDateTime) {
					dateToSet.add(Calendar.DATE, 7);
					lNextDateTime = dateToSet.getTimeInMillis();
				}

				// Keeps the earliest candidate; on a tie the lower day index wins because the
				// comparison is strict.
				if (lNextDateTime < lClosestTime) {
					lClosestTime = lNextDateTime;

					nextCal = (Calendar) dateToSet.clone();
				}
			}
		}
		long lStart = nextCal.getTimeInMillis();
		// Duration is in hours, and -1 means no stop time. A start at 22:30 with duration 4 stops
		// 4 × 3,600,000 = 14,400,000 ms later, at 02:30 the next day. The 60L makes the product a
		// long, so large durations do not overflow int.
		long lStop = (iDur == -1) ? -1 : lStart + (iDur * 60L * 60 * 1000);

		String sStart = DateParser.format(nextCal);
		// The result carries this schedule's ID, name, backup type and space free-up flag along
		// with the two instants and a formatted start.
		return new AbstractSchedule$StartStop(getID(), getName(), lStart, lStop, sStart, this.getBackupType(), this.isSpaceFreeUpEnabled());
	}
}
