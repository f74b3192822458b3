package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ActionTimer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts written bytes and reports percentage on a daemon timer thread started at the first write.
 */
public class ProgressOutputStream
extends
OutputStream
{
	private OutputStream out;
	private long         totalBytes;
	private String       label;
	private CloudOptions monitor;
	/**
	 * Volatile so the timer thread sees the latest count without locking.
	 */
	private volatile long writtenBytes;
	private final ActionTimer progressTask;
	private boolean started = false;
	
	/**
	 * Create a ProgressOutputStream to report output progress
	 * 
	 * @param  out         The decorated OutputStream that does actual write operation
	 * @param  totalBytes  Total number of bytes expected to be written
	 * @param  interval    Interval to report progress
	 * @param  label       Label used to report progress 
	 * @param  monitor     Options instance used to report progress
	 */
	public ProgressOutputStream(OutputStream out, long totalBytes, long interval, String label, CloudOptions monitor)
	{
		this.out        = out;
		this.totalBytes = totalBytes;
		this.label      = label;
		this.monitor    = monitor;
		this.progressTask = new ActionTimer(interval) 
						{
							@Override
							public void doAction() 
							{
								reportProgress();
							}
						};
	}

	final void reportProgress() 
	{
		long bytes = writtenBytes;
		// Clamped to 100 once bytes reach total; a total of 0 with no bytes written also gives
		// 100, avoiding division by zero. For example 250 of 1000 bytes gives 25.
		int  percent = bytes >= totalBytes ? 100 : (int)(100 * bytes / totalBytes);
		
		monitor.fireHideInfoEvent(label + " ... " + percent + "% (" + bytes + "/" + totalBytes + ")");
	}
	
	@Override
	public void write(int b) 
	throws 
	IOException
	{
		// Single-byte and whole-array writes are not synchronized, unlike the offset form.
		startProgressThread();
		out.write(b);
		++writtenBytes;
	}

	@Override
	public void write(byte[] b)
	throws 
	IOException 
	{
		startProgressThread();
		out.write(b);
		writtenBytes += b.length;
	}

	@Override
	public synchronized void write(byte[] b, int off, int len)
	throws 
	IOException
	{
		startProgressThread();
		out.write(b,  off,  len);
		writtenBytes += len;
	}
	
	private void startProgressThread()
	{
		// Locking on the timer makes the first-write start and close mutually exclusive, so only
		// one thread is started.
		synchronized(progressTask)
		{
			if(!started)
			{
				ThreadGroup g = Thread.currentThread().getThreadGroup();
				
				Thread t = new Thread(g, progressTask, "[CloudManager.ProgressOutputStream]" + label);

				// Daemon so a stream that is never closed does not keep the JVM alive.
				t.setDaemon(true);

				t.start();
				
				started = true;
			}
		}
	}
	
	@Override
	public void close()
	throws
	IOException
	{
		// The timer stops before the wrapped stream closes, and the stream closes even if stopping
		// throws.
		try
		{
			synchronized(progressTask)
			{
				if(started)
					progressTask.stop();
			}
		}
		finally
		{
			out.close();
		}
	}
}
