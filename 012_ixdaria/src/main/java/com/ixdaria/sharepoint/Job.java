/*
 * Runs a background loop that sleeps until the next interval boundary, then calls execute() when
 * the subclass reports it is enabled and due; each failure is logged and the loop carries on until
 * stopped.
 */
package com.ixdaria.sharepoint;

import javax.servlet.ServletContext;

public abstract class Job implements RandomConstants, Runnable {

	public abstract boolean isEnabled();

	public abstract boolean isScheduledTime();

	public abstract void execute();

	public void run() {
		while (true) {
			// Rounds the wait up to a whole second, with a 1500 ms floor. Example: interval 60000
			// and clock remainder 59200 give 800, then 1000, then 1500.
			long nextRunMillis = intervalMillis - (System.currentTimeMillis() % intervalMillis);
			nextRunMillis += 1000 - (nextRunMillis % 1000);
			if ((nextRunMillis) < 1500) {
				nextRunMillis = 1500;
			}

			// wait releases this monitor, so a notify on this object can wake the loop early.
			synchronized (this) {
				if (stopped) {
					break;
				}

				try {
					wait(nextRunMillis);
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					stopped = true;
					break;
				}
			}

			if (stopped) {
				break;
			}

			if (!isEnabled()) {
				continue;
			}

			if (!isScheduledTime()) {
				continue;
			}
			
			// Catching Throwable keeps one failed run from ending the thread.
			try {
				execute();
			} catch (Throwable ex) {
				String msg = "[Job.run] Failed to run job " + Thread.currentThread().getName();
				if (servletContext != null) {
					servletContext.log(msg, ex);
				} else {
					System.err.println(msg);
					ex.printStackTrace();
				}
			}
		}
	}

	protected static final Object LOCK_A = new Object();
	protected static final Object LOCK_B = new Object();
	protected static final Object LOCK_C = new Object();
	private ServletContext servletContext;
	private boolean stopped;
	private long intervalMillis;
}
