/*
 * Public tallies of info, error, warning and cbs counts plus messages; reset zeroes only the
 * counts and keeps the messages.
 */
package com.ixdaria.obx.rpt;

import java.util.ArrayList;

public class ReportCounters {
	public int infoCount = 0;
	public int errorCount = 0;
	public int warnCount = 0;
	public int cbsCount = 0;
	public ArrayList<String> messages = new ArrayList<String>(4);

	public void reset() {
		infoCount = 0;
		errorCount = 0;
		warnCount = 0;
		cbsCount = 0;
	}
}
