/*
 * Holds an install hour and minute, parsed from and printed as zero-padded HH:MM text.
 */
package com.ixdaria.autoupdate;

import java.util.StringTokenizer;

/**
 * Install time of day (hour and minute)
 */

public class InstallTime {
	private int hour;
	private int minute;

	public InstallTime(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Pads single digits, so hour 7 gives "07" and toString of (3, 0) gives "03:00".
	 */
	public String getHourText() {
		String hourStr = String.valueOf(hour);
		return hour < 10 ? String.valueOf(0) + hourStr : hourStr;
	}

	public String getMinuteText() {
		String minuteStr = String.valueOf(minute);
		return minute < 10 ? String.valueOf(0) + minuteStr : minuteStr;
	}

	public String toString() {
		return this.getHourText() + ":" + this.getMinuteText();
	}

	public int getHour() {
		return this.hour;
	}

	public int getMinute() {
		return this.minute;
	}

	/**
	 * Needs a colon; "12:" has one token, so it throws NumberFormatException.
	 */
	public static InstallTime parse(String timeStr) {
		if (timeStr.indexOf(":") == -1) throw new NumberFormatException("Please pass " + timeStr + " in HH:MM format");	

		StringTokenizer st = new StringTokenizer(timeStr,":");
		if (st.countTokens() < 2) throw new NumberFormatException("Please pass " + timeStr + " in HH:MM format");
		String hour = st.nextToken();
		String minute = st.nextToken();
		int iHour = 0, iMinute = 0;

		try {
			// Out-of-range values wrap instead of failing, so "25:75" gives 01:15. Only the first
			// two tokens are read, so "12:30:45" gives 12:30.
			iHour = Integer.parseInt(hour) % 24;
		} catch (NumberFormatException nfe) {
			throw new NumberFormatException("Please pass " + timeStr + " in HH:MM format");
		}
		try {
			iMinute = Integer.parseInt(minute) % 60;
		} catch (NumberFormatException nfe) {
			throw new NumberFormatException("Please pass " + timeStr + " in HH:MM format");
		}
		return new InstallTime(iHour, iMinute);
	}
}
