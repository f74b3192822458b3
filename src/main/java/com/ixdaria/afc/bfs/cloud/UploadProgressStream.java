/*
 * Wraps a destination upload stream to count bytes, log progress and enforce an optional upload
 * time limit. The first write starts a logging thread that reports progress every ten minutes.
 * When a time limit is set, a timer records a time-out error once it passes, and each write checks
 * for that error after sending its bytes. Closing the stream stops both the timer and the logging
 * task.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.ani.util.ErrorAwareStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

class UploadProgressStream extends OutputStream
{

	private OutputStream out;
	private String fileName;
	private long totalSize;
	private String destination;
	private CloudOptions eventSource;

	private volatile long bytesWritten = 0;
	private long startTime = 0;

	private ActionTimer progressTask = null;
	Timer timer = new Timer();
	/**
	 * Set by the timer thread and read by the writing thread, hence volatile; the owner also
	 * checks it when the upload ends.
	 */
	volatile IOException error = null;
	private boolean started = false;

	public UploadProgressStream(final ChunkedOutputStream owner, OutputStream out, String fileName, long totalSize, String destination, CloudOptions eventSource)
	{
		this.out = out;
		this.fileName = fileName;
		this.totalSize = totalSize;
		this.destination = destination;
		this.eventSource = eventSource;
		startTime = System.currentTimeMillis();

		startTimers();
	}

	private void startTimers()
	{
		progressTask = new ActionTimer(600000L /* 10mins */)
		{
   			@Override
   			protected void doAction()
   			{
   				logProgress();
   			}
		};

		// The limit is in milliseconds and applies only when positive; the timer sets the error
		// but does not stop a write in progress.
		if (ChunkedOutputStream.uploadTimeLimit > 0)
		{
	        timer.schedule(new TimerTask()
	        {
	            @Override
	            public void run()
	            {
	                error = new IOException("Upload time is over limit " + ChunkedOutputStream.uploadTimeLimit + "ms");
	                timer.cancel();
	            }
	        }, new Date(startTime + ChunkedOutputStream.uploadTimeLimit) );
		}
	}

	@Override
	public void write(int b) throws IOException
	{
		byte[] buf = new byte[1] ;
		buf[0] = (byte) (b & 0xff) ;
		write(buf, 0, 1) ;
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		write(b, 0, b.length);
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException
	{
		// The logging thread starts lazily, so no thread is started for a stream that is never
		// written to.
		if (!started)
		{
			new Thread(progressTask, "[LogUploadProgress] " + fileName + " to " + destination).start();
			started = true;
		}
		out.write(b, off, len);
		bytesWritten += len;
		// The error is checked after the bytes are passed on, so the write that crosses the limit
		// still reaches the inner stream before the exception.
		checkError();
	}

	@Override
	public void flush() throws IOException
	{
		out.flush() ;
	}

	@Override
	public void close() throws IOException
	{
		try { out.close() ; }
		finally
		{
			timer.cancel();
			if (progressTask != null) progressTask.stop();
		}
	}

	public void checkError() throws IOException
	{
		if (error != null)
		{
			// let the underlying stream know about the failure before rethrowing it
			if (out instanceof ErrorAwareStream)
			{
				((ErrorAwareStream)out).setError(error);
			}

			throw error;
		}
	}

	public void logProgress()
	{
		long runtime = System.currentTimeMillis() - startTime;
        long written = bytesWritten;

		// A size of zero or less would divide by zero, so only the byte count is logged then; for
		// example 50 of 200 bytes shows "25% (50/200)".
		if (totalSize > 0)
		{
			String percent = Long.toString(100 * written / totalSize) + "% (" + written + "/" + totalSize + ")";

			eventSource.fireHideInfoEvent("Uploaded " + percent + " of " + fileName + " to " + destination + ". Runtime=" + runtime + "ms");
		}
		else
		{
			eventSource.fireHideInfoEvent("Uploaded " + written + " bytes of " + fileName + " to " + destination + ". Runtime=" + runtime + "ms");
		}
	}

}
