package com.ixdaria.afc.util;

/**
 * A sleep that another thread can cut short. {@link #sleep(long)} waits for the time given, or
 * until {@link #wakeUp()} ends the current sleep, or until {@link #interrupt()} ends it and every
 * later one (until {@link #reset()}). A stopping job interrupts its sleeper so that its loops end
 * at once instead of after their wait.
 */
public class Sleeper {

	private boolean interrupted = false;
	private boolean wokenUp = false;

	/**
	 * Sleeps for lMillis milliseconds, less when woken up or interrupted. Returns at once when
	 * the sleeper is interrupted already. A thread interrupt ends the sleep too and is kept on
	 * the thread.
	 */
	public synchronized void sleep(long lMillis) {
		wokenUp = false;
		long lEnd = System.currentTimeMillis() + Math.max(0, lMillis);
		try {
			while (!interrupted && !wokenUp) {
				long lLeft = lEnd - System.currentTimeMillis();
				if (lLeft <= 0)
					break;
				wait(lLeft);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Ends the current sleep; the next sleep waits again. */
	public synchronized void wakeUp() {
		wokenUp = true;
		notifyAll();
	}

	public void wake() {
		wakeUp();
	}

	/** Ends the current sleep and makes every later sleep return at once, until {@link #reset()}. */
	public synchronized void interrupt() {
		interrupted = true;
		notifyAll();
	}

	public void cancel() {
		interrupt();
	}

	public synchronized boolean isInterrupted() {
		return interrupted;
	}

	public boolean isStopped() {
		return isInterrupted();
	}

	/** True when the last sleep was ended by {@link #wakeUp()}. */
	public synchronized boolean isWokenUp() {
		return wokenUp;
	}

	/** Clears the interrupt and the wake-up, so that sleeps wait again. */
	public synchronized void reset() {
		interrupted = false;
		wokenUp = false;
	}
}
