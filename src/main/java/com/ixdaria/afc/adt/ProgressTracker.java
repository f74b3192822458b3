package com.ixdaria.afc.adt;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-job sequence shared by a request generator and its tasks: each nextSequence() gives a new
 * ascending number (the tasks hex it into unique temporary upload names). Written for this build,
 * in no file: the tasks take it as their tracker and the 008 CloudRequestGenerator hands its
 * idGenerator to that parameter.
 */
public class ProgressTracker
{
	private final AtomicInteger next = new AtomicInteger(0);

	public int nextSequence()
	{
		return next.getAndIncrement();
	}
}
