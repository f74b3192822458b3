package com.ixdaria.cbs;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a start time, a current time and an atomic counter.
 */
class CounterState
{
	/**
	 * The fields are package-private and read or written directly. Only the counter is atomic. The
	 * two times are plain fields.
	 */
	long startTime;
	long currentTime;
	AtomicInteger counter;

	public CounterState(long startTime)
	{
		this.startTime = startTime;
		// The current time starts at the start time, so the elapsed time is zero at construction.
		this.currentTime = startTime;
		this.counter = new AtomicInteger(0);
	}
}
