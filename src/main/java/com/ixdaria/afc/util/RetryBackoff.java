/*
 * Tracks a growing retry delay: each waitBackoff waits the current delay on the given lock and
 * then multiplies the delay, until maxAttempts waits have happened.
 */
package com.ixdaria.afc.util;

public class RetryBackoff {
	private volatile long delay;
	private volatile int attempts = 0;
	private int maxAttempts;
	private int multiplier;
	private long initialDelay;
	
	public RetryBackoff() {
		// With the defaults, the waits are 30, 60, 120, 240, 480 and 960 seconds, and a seventh
		// call returns at once.
		this(30 * 1000, 2, 6);
	}
	
	public RetryBackoff(long initialDelay, int multiplier, int maxAttempts) {
		super();
		this.delay = initialDelay;
		this.initialDelay = initialDelay;
		this.multiplier = multiplier;
		this.maxAttempts = maxAttempts;
	}

	public boolean isLimitReached() {
		return attempts == maxAttempts;
	}

	public int getAttempts() {
		return attempts;
	}

	public long getDelay() {
		return delay;
	}

	public void waitBackoff(Object lock) throws InterruptedException {
		long waitTime;
		synchronized (this) {
			if (isLimitReached()) {
				return;
			} else {
				waitTime = getDelay();
				attempts++;
				delay *= multiplier;
			}
		} // synchronized
		synchronized (lock) {
			// The wait ends early if another thread notifies lock, and a delay of 0 waits until
			// notified.
			lock.wait(waitTime);
		} // synchronized
	}
	
} // RetryBackoff
