package com.ixdaria.cloudbacko;

/**
 * Written for this build (no part holds it under this name): the progress a {@link FileOps} run
 * reports, one call per item checked. It keeps the last report so the caller can read how far
 * the run got (also after a failure stopped it).
 */
public class ProgressListener
{
	private int done;
	private int total;
	private String current;

	/** One item finished: done of total, current being the item's path. */
	public synchronized void onProgress(int done, int total, String current)
	{
		this.done = done;
		this.total = total;
		this.current = current;
	}

	public synchronized int getDone()
	{
		return done;
	}

	public synchronized int getTotal()
	{
		return total;
	}

	/** Path of the last item reported, null before the first report. */
	public synchronized String getCurrent()
	{
		return current;
	}
}
