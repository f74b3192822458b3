/*
 * Converts an install-schedule day between its integer code and its text form: "day" means every
 * day, "Sunday" to "Saturday" are codes 1 to 7, and "Update" (code 8) is the fallback.
 */
package com.ixdaria.autoupdate;

/**
 * Enumeration class for InstallDay
 */

public class InstallDay {
	public static final int DAY_EVERYDAY = 0;
	public static final int DAY_SUNDAY = 1;
	public static final int DAY_MONDAY = 2;
	public static final int DAY_TUESDAY = 3;
	public static final int DAY_WEDNESDAY = 4;
	public static final int DAY_THURSDAY = 5;
	public static final int DAY_FRIDAY = 6;
	public static final int DAY_SATURDAY = 7;
	public static final int DAY_UPDATE = 8;

	private int dayCode = DAY_UPDATE;
	private String dayName;

	/**
	 * The name is derived from the code, so an unknown code such as 42 keeps 42 as its code but
	 * reports "Update" as its name.
	 */
	public InstallDay(int dayCode) {
		this.dayName = InstallDay.toDayName(dayCode);
		this.dayCode = dayCode;
	}

	public String getDayName() {
		return this.dayName;
	}

	public int getDayCode() {
		return this.dayCode;
	}

	public boolean isEveryDay() {
		return (this.dayCode == DAY_EVERYDAY) ? true : false;
	}

	public boolean isUpdateMode() {
		return (this.dayCode == DAY_UPDATE) ? true : false;
	}

	/**
	 * Matches are exact and case-sensitive, so any other text, e.g. "monday", falls back to
	 * DAY_UPDATE. A null argument throws NullPointerException.
	 */
	public static int toDayCode(String ordinalDay) {
		if (ordinalDay.equals("day"))
			return DAY_EVERYDAY;
		else if (ordinalDay.equals("Sunday"))
			return DAY_SUNDAY;
		else if (ordinalDay.equals("Monday"))
			return DAY_MONDAY;
		else if (ordinalDay.equals("Tuesday"))
			return DAY_TUESDAY;
		else if (ordinalDay.equals("Wednesday"))
			return DAY_WEDNESDAY;
		else if (ordinalDay.equals("Thursday"))
			return DAY_THURSDAY;
		else if (ordinalDay.equals("Friday"))
			return DAY_FRIDAY;
		else if (ordinalDay.equals("Saturday"))
			return DAY_SATURDAY;
		else if (ordinalDay.equals("Update"))
			return DAY_UPDATE;
		else
			return DAY_UPDATE;
	}

	public static String toDayName(int dayCode) {
		switch (dayCode) {
			case DAY_EVERYDAY:
				return "day";
			case DAY_SUNDAY:
				return "Sunday";
			case DAY_MONDAY:
				return "Monday";
			case DAY_TUESDAY:
				return "Tuesday";
			case DAY_WEDNESDAY:
				return "Wednesday";
			case DAY_THURSDAY:
				return "Thursday";
			case DAY_FRIDAY:
				return "Friday";
			case DAY_SATURDAY:
				return "Saturday";
			case DAY_UPDATE:
				return "Update";
		}
		return "Update";
	}

	/**
	 * Example: "Friday" gives code 6 and an instance named "Friday"; an unknown name gives an
	 * Update instance instead of an error.
	 */
	public static InstallDay parseDay(String dayName) {
		int dayCode = toDayCode(dayName);
		return InstallDay.ofCode(dayCode);
	}

	public static InstallDay ofCode(int dayCode) {
		return new InstallDay(dayCode);
	}
}
