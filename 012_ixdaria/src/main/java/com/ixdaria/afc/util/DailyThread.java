/*
 * Calls the scheduler's onDaily on a separate thread so the timing loop keeps running.
 */
package com.ixdaria.afc.util;

class DailyThread extends Thread {
	final PeriodicScheduler scheduler;
	
	DailyThread(PeriodicScheduler scheduler) {
		this.scheduler = scheduler;
	}
	
	public void run() {
		scheduler.onDaily();
	}

}
