/*
 * Stores an interval and a limit, with a last time and an attempt count that both start at zero.
 */
package com.ixdaria.sharepoint;

class SurveyCheckpoint
{
	private long lastTime;
	private int attempts;
	private long interval;
	private int limit;

	public SurveyCheckpoint(LicenseManager2 mgr, long interval, int limit){
		this.interval = interval;
		this.limit = limit;
		this.lastTime = 0;
		this.attempts = 0;
	}
}
