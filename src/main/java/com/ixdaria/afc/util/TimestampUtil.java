package com.ixdaria.afc.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Time stamps that serve as unique IDs (e.g. the IDs of setting keys).
 */
public class TimestampUtil {

	/** The last time stamp handed out. */
	private static final AtomicLong LAST = new AtomicLong();

	/**
	 * Returns the current time in milliseconds, or one more than the last value returned when
	 * the clock has not moved on (or went back), so that each call in this JVM gets a distinct,
	 * strictly increasing value.
	 */
	public static long nextTimestamp() {
		while (true) {
			long lLast = LAST.get();
			long lNext = Math.max(System.currentTimeMillis(), lLast + 1);
			if (LAST.compareAndSet(lLast, lNext))
				return lNext;
		}
	}
}
