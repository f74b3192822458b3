/*
 * Calls the scheduler's onQuarterHour on a separate thread, apart from the timing loop.
 */
package com.ixdaria.afc.util;

class QuarterHourThread extends Thread {
	final PeriodicScheduler scheduler;

	QuarterHourThread(PeriodicScheduler scheduler) {
		this.scheduler = scheduler;
	}

	public void run() {
		scheduler.onQuarterHour();
	}
}
