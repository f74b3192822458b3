/*
 * Reads a child process's standard output as a stream and turns process failures into
 * IOExceptions. The output passes through a timed wrapper and a monitored wrapper. The error
 * stream is drained by a ProcessErrorReader thread that the first read starts. At end of stream
 * the process is awaited and its exit code checked; close destroys the process even when closing
 * the stream fails, and subclasses supply handleFailure, which runs after a zero exit at end of
 * stream.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.ProxyInputStream;
import com.ixdaria.afc.io.TimedInputStream;

import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Use for reading from stdout of a process and automatically destroy the process afterward
 */
public abstract class ProcessInputStream extends ProxyInputStream
{
	private Process process;
	protected String processName;
	private Thread errorReaderThread;
	/**
	 * The reader thread fills it and this stream reads it; StringBuffer's synchronized methods let
	 * both threads use it.
	 */
	StringBuffer errorOutput = new StringBuffer();
	/**
	 * Stays -1 until waitForExit records the exit code.
	 */
	private int exitCode = -1;
	protected MonitoredInputStream inputStream;
	private boolean eofReached = false;
	private boolean closed = false;
	protected BackupTimestamp logger;

	public ProcessInputStream(Process process, String processName, BackupTimestamp logger)
	{
		super(new MonitoredInputStream(wrapInput(process.getInputStream()), 7));
		this.process = process;
		this.processName = processName;
		this.logger = logger;
		inputStream = (MonitoredInputStream) in;

		errorReaderThread = new Thread(new ProcessErrorReader(this, process), "[ProcessInputStream][ReadErrorStream][" + processName + "]");
	}

	private static InputStream wrapInput(InputStream in)
	{
		return new TimedInputStream(in, 1000L, 65536, 2048);
	}

	protected void throwIfErrors() throws IOException
	{
		String error = this.errorOutput.toString();
		if(!error.isEmpty())
		{
			throw new IOException(error);
		}
	}

	protected abstract void handleFailure(BackupTimestamp logger) throws IOException;

	@Override
	public int read() throws IOException
	{
		byte[] buffer = new byte[1];
		if(read(buffer, 0, 1) == -1)
		{
			return -1;
		}
		// The mask maps the signed byte to 0-255, so byte -1 returns 255 and only end of stream
		// returns -1.
		return 0xff & buffer[0];
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException
	{
		// The closed flag marks that the first read has run, so the error thread is started only
		// once; starting a Thread a second time throws IllegalThreadStateException.
		if(!closed)
		{
			errorReaderThread.start();

			// if error thread doesn't yet have chance to start, wait for
			// it 125 milliseconds. If it is still not started, ignore.
			try
			{
				Thread.sleep(125);
			}
			catch(InterruptedException e)
			{
			}

			closed = true;
			// Any error text collected during the wait makes this first read fail.
			throwIfErrors();
		}

		int readLength = super.read(b, off, len);

		if(readLength == -1)
		{ // EOF reached
			eofReached = true;
			// wait for the process to exit properly
			waitForExit();
		}

		return readLength;
	}

	@Override
	public synchronized void close() throws IOException
	{
		try
		{
			try
			{
				super.close();
			}
			finally
			{
				// Placed in finally so the process is destroyed even when closing the stream
				// throws.
				CmdLineRunner.destroy(process);
			}
		}
		catch(Throwable t)
		{
			throw new IOException("Failed to close process \"" + processName + "\". Error=" + ExceptionUtil.describe(t, true));
		}
	}

	public synchronized void waitForExit() throws IOException
	{
		try
		{
			exitCode = process.waitFor();

			// A non-zero exit throws with the collected error text, and a zero exit after end of
			// stream goes to handleFailure; either exception is caught below and rethrown wrapped
			// with the process name.
			if(exitCode != 0)
			{
				throw new IOException("Exit code = " + exitCode + " (" + errorOutput.toString() + ")");
			}
			else if(eofReached)
			{
				handleFailure(logger);
			}
		}
		catch(Throwable t)
		{
			throw new IOException("Process \"" + processName + "\" failed. Error=" + ExceptionUtil.describe(t, true));
		}
	}
}
