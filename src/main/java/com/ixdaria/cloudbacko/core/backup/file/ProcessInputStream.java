package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.BaseFilterInputStream;
import com.ixdaria.afc.io.KeepAliveInputStream;
import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ExternalCommandRunner;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a child process's standard output while a separate thread collects its standard error. A
 * nonzero exit code, or any captured error text, becomes an IOException.
 */
public abstract class ProcessInputStream extends BaseFilterInputStream
{
	private Process process;

	protected String processName;

	private Thread errorThread;

	StringBuffer errorBuffer = new StringBuffer();

	private int exitCode = -1;

	protected WrappedInputStream bufferedStream;

	private boolean endReached = false;

	private boolean started = false;

	/** Bytes handed out by read so far (the dump streams check their header once this reaches the header length). */
	private long bytesRead = 0;

	protected BackupSetEvent event;

	public ProcessInputStream(Process process, String processName, BackupSetEvent event)
	{
		// Standard output is read through a chunking stream, with a WrappedInputStream on top of
		// it.
		super(new WrappedInputStream(wrapStream(process.getInputStream()), 7));

		this.process = process;
		this.processName = processName;
		this.event = event;
		this.bufferedStream = (WrappedInputStream)in;
		this.errorThread = new Thread(new ProcessErrorDrainer(this, process), "[ProcessInputStream][ReadErrorStream][" + processName + "]");
	}

	private static InputStream wrapStream(InputStream inputStream)
	{
		return new KeepAliveInputStream(inputStream, 1000L, 65536, 2048); // afc.io.ChunkedInputStream (in no file) -> built KeepAliveInputStream: same (stream, interval ms, block size, block count) background reader, as the built restore ChunkedInputStream wraps it (1000 ms)
	}

	protected void throwIfError() throws IOException
	{
		String errorMsg = this.errorBuffer.toString();
		if (!errorMsg.isEmpty())
		{
			throw new IOException(errorMsg);
		}
	}

	protected abstract void onProcessCompleted(BackupSetEvent event) throws IOException;

	/**
	 * Delegates to the block read, so the one-time start and the end-of-stream handling still
	 * happen.
	 */
	@Override
	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		int red = read(buf, 0, 1);
		if (red == -1)
		{
			return -1;
		}

		return 0xFF & buf[0];
	}

	@Override
	public synchronized int read(byte b[], int off, int len) throws IOException
	{
		// The first read starts the error drainer and waits 125 ms. Error text that appears in
		// that window fails the read before any data is returned.
		if (!started)
		{
			errorThread.start();

			// Sleep after start to flush out any potential errors.
			try
			{
				Thread.sleep(5000L / 40L);
			}
			catch (InterruptedException e)
			{
			}

			started = true;

			// Check for errors.
			throwIfError();
		}

		int red = super.read(b, off, len);
		if (red > 0)
		{
			bytesRead += red;
		}
		// On end of stream the process exit is awaited, so a nonzero exit surfaces from the last
		// read.
		if (red == -1)
		{
			this.endReached = true;
			waitForExit();
		}

		return red;
	}

	/** The number of bytes read from the process output so far (003 twin PostgreSqlDumpInputStream's getBytesRead). */
	public synchronized long getBytesRead()
	{
		return bytesRead;
	}

	@Override
	public synchronized void close() throws IOException
	{
		// The process is always closed, even if closing the stream fails.
		try
		{
			try
			{
				super.close();
			}
			finally
			{
				ExternalCommandRunner.closeProcess(this.process);
			}
		}
		catch (Throwable t)
		{
			throw new IOException("Failed to close process \"" + this.processName + "\". Error=" + DebugLog.formatException(t, true));
		}
	}

	public synchronized void waitForExit() throws IOException
	{
		// onProcessCompleted runs only after a clean exit and only once the end of the stream has
		// been reached. Every failure is wrapped in an IOException.
		try
		{
			exitCode = this.process.waitFor();
			if (exitCode != 0)
			{
				throw new IOException("Exit code = " + exitCode + " (" + errorBuffer.toString() + ")");
			}

			if (endReached)
			{
				this.onProcessCompleted(this.event);
			}
		}
		catch (Throwable t)
		{
			throw new IOException("Process \"" + this.processName + "\" failed. Error=" + DebugLog.formatException(t, true));
		}
	}

}
