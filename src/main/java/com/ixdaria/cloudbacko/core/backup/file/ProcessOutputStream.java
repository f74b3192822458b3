/*
 * Feeds bytes to a child process's standard input while two background threads drain its output
 * and its error stream. The drainers start on the first write, followed by a 125 ms pause.
 * Anything collected as error text becomes an error event and an IOException when throwIfErrors or
 * close runs. close calls ExternalCommandRunner.closeProcess in every case.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.io.DelegatingOutputStream;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.ReportLogger;

import java.io.IOException;

public class ProcessOutputStream extends DelegatingOutputStream
{
	private Process process;

	protected String processName;

	private Thread errorThread;

	private Thread inputThread;

	/**
	 * Filled by ProcessInputDrainer with the process output lines, joined without separators.
	 */
	StringBuffer inputBuffer = new StringBuffer();

	/**
	 * Filled by the error drainer and by both drainers' failure messages; any content means the
	 * process failed.
	 */
	StringBuffer errorBuffer = new StringBuffer();

	private boolean started = false;

	private ReportLogger eventSink;

	public ProcessOutputStream(Process process, String processName, ReportLogger eventSink)
	{
		super(process.getOutputStream());

		this.process = process;
		this.processName = processName;
		this.eventSink = eventSink;
		// The threads are only created here; the first write starts them.
		this.inputThread = new Thread(new ProcessInputDrainer(this, process, eventSink, processName), "[ProcessOutputStream][ReadInputStream][" + processName + "]");
		this.errorThread = new Thread(new ProcessErrorStreamDrainer(this, process), "[ProcessOutputStream][ReadErrorStream][" + processName + "]");

	}

	@Override
	public void write(int b) throws IOException
	{
		byte[] buffer = new byte[] { (byte)b };
		// Single bytes go through the array path, so the first-write startup applies to them as
		// well.
		write(buffer);
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		this.write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		if (!started)
		{
			this.inputThread.start();
			this.errorThread.start();

			// Sleep after start to flush out any potential errors.
			try
			{
				// 5000 / 40 = 125 ms; an interrupt only ends the pause early.
				Thread.sleep(5000L / 40L);
			}
			catch (InterruptedException e)
			{
			}

			started = true;
		}
		super.write(b, off, len);
	}

	public void throwIfErrors() throws IOException
	{
		String errorMsg = this.errorBuffer.toString();
		if (!errorMsg.isEmpty())
		{
			this.eventSink.fireErrorEvent("[" + this.processName + "] " + errorMsg);
			throw new IOException(errorMsg);
		}
	}

	@Override
	public synchronized void close() throws IOException
	{
		try
		{
			try
			{
				// Errors are checked before the process input is closed. If they throw,
				// super.close is skipped, but the process is still closed in finally, and any
				// failure is rethrown as an IOException naming the process.
				throwIfErrors();
				super.close();
			}
			finally
			{
				ExternalCommandRunner.closeProcess(this.process);
			}
		}
		catch (Throwable t)
		{
			throw new IOException("Failed to close process [" + this.processName + "] . Error=" + DebugLog.formatException(t, true));
		}
	}

}
