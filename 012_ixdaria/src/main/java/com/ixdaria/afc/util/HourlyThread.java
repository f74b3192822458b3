/*
 * Calls the scheduler's onHour on a separate thread, apart from the timing loop.
 */
package com.ixdaria.afc.util;

class HourlyThread extends Thread {
	final PeriodicScheduler scheduler;

	HourlyThread(PeriodicScheduler scheduler) {
		this.scheduler = scheduler;
	}

	public void run() {
		scheduler.onHour();
	}

}
