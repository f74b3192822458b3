package com.ixdaria.obx.core.restore.file.ifdv3.io;

// Written for this build (in no file), from its caller cbs.RandomAccessRestoreStream: the tracker of
// its reads (enter/exit around a read, addBytes after it, the paused flag that brackets them).

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the reads in progress on a restore stream and the bytes they have read. The paused flag
 * is set from the start: while it is set the stream brackets each read with enter/exit and
 * records its bytes; the original stream clears it when it closes, so reads of copies still open
 * are no longer accounted.
 */
public class ActivityTracker
{
	private volatile boolean paused = true;

	private final AtomicInteger active = new AtomicInteger();

	private final AtomicLong bytes = new AtomicLong();

	public boolean isPaused()
	{
		return paused;
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	/** A read starts. */
	public void enter()
	{
		active.incrementAndGet();
	}

	/** A read ends. */
	public void exit()
	{
		active.decrementAndGet();
	}

	/** Bytes a read returned; end of stream (-1) adds nothing. */
	public void addBytes(int count)
	{
		if (count > 0)
			bytes.addAndGet(count);
	}

	/** The reads in progress. */
	public int getActiveCount()
	{
		return active.get();
	}

	/** The bytes read while tracked. */
	public long getBytes()
	{
		return bytes.get();
	}
}
