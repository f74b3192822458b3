/*
 * Holds one exported item's data together with its outcome status, message and continuable flag.
 * Data arrives either in an in-memory buffer that appendData fills or through a pipe that
 * createFastPipeOutputStream creates and setData writes to. getInputStream reads from the buffer
 * when one exists, otherwise from the pipe, and wraps the result for progress reporting. The warn,
 * error, retry and skip setters all go through updateStatus, so message and continuable change
 * together with the status. close shuts the pipe and marks the item closed, while releaseData
 * separately frees the buffer.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.FastPipedOutputStream;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.StreamMonitor;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.backup.cmd.CloudException2;

public class ExportItem implements ExportableItem
{
	protected FastPipedOutputStream pipe = null;
	protected ExchangeResultCode status;
	protected String message = "";
	private boolean continuable = true;
	private String name;
	private DataWriter dataBuffer = null;
	private FileEntry3 progressListener;
	private int retryCount = 0;
	private boolean closed = false;
	private long size = 0;

	public ExportItem()
	{
	}

	public ExportItem(ExchangeResultCode status)
	{
		this.status = status;
	}

	public ExchangeResultCode getStatus()
	{
		return this.status;
	}

	public void setStatus(ExchangeResultCode status, String message)
	{
		this.status = status;
		this.message = message;
	}

	public InputStream getInputStream(StreamMonitor progress, ProgressListener2 listener)
	{
		// Passes no backup file, so the pipe branch builds its ExportInputStream with null.
		return getInputStream(progress, listener, null);
	}

	@SneakyThrows
	public InputStream getInputStream(StreamMonitor progress, ProgressListener2 listener, BackupFile2 objBackupFile)
	{
		InputStream lcoInput;
		// The buffer wins when both a buffer and a pipe exist, and the size is then the buffered
		// length.
		if (dataBuffer != null)
		{
			lcoInput = new ByteArrayInputStream(dataBuffer.getBuffer(), 0, dataBuffer.getLength());
			size = dataBuffer.getLength();
		}
		else if (pipe != null)
		{
			InputStream lcoFasInput = pipe.getInputStream();
			try
			{
				lcoInput = new ExportInputStream(lcoFasInput, objBackupFile);
				size = ((ExportInputStream) lcoInput).getSize();
			}
			catch (Throwable t)
			{
				// Closes the pipe's reading end so it is not left open after a failed wrap; an
				// error while closing is ignored so the original failure is the one rethrown.
				try
				{
					lcoFasInput.close();
				}
				catch (Throwable t2)
				{

				}

				// A CloudException2 is rethrown unchanged and any other throwable is wrapped in
				// one.
				throw t instanceof CloudException2 ? (CloudException2) t : new CloudException2(t);
			}
		}
		else
		{
			throw new CloudException2("[ExportItem][getInputStream] Failed to get InputStream");
		}

		// Monitoring and the 262144-byte (256 KiB) buffer are added only when a monitor is given;
		// the progress wrapper below is always added.
		if (progress != null)
		{
			MonitoredInputStream lcoDishInput = new MonitoredInputStream(lcoInput, progress);
			lcoInput = new BufferedInputStream(lcoDishInput, 262144);
		}

		return new ProgressInputStream(lcoInput, listener, size);
	}

	public void setData(char c) throws IOException
	{
		// createFastPipeOutputStream must have been called first.
		if (pipe == null)
		{
			throw new CloudException2("[ExportItem][setData] FastPipedOutputStream not created");
		}

		pipe.write(c);
	}

	public void appendData(byte[] aData)
	{
		// Created on the first append; later appends add to the same buffer until releaseData.
		if (dataBuffer == null)
		{
			dataBuffer = new DataWriter();
		}
		dataBuffer.writeBytes(aData);
	}

	public void setProgressListener(FileEntry3 coFileEntry)
	{
		progressListener = coFileEntry;
	}

	public FileEntry3 getProgressListener()
	{
		return progressListener;
	}

	public void setValue(String name)
	{
		this.name = name;
	}

	@SneakyThrows
	public FastPipedOutputStream createFastPipeOutputStream()
	{
		// Only one pipe per item; a second call throws IOException, which @SneakyThrows lets
		// escape undeclared.
		if (pipe != null)
		{
			throw new IOException("[ExportItem][createFastPipeOutputStream] FastPipeOutputStream already created");
		}

		pipe = new FastPipedOutputStream();
		return pipe;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void warn(String sWarning)
	{
		setWarning(sWarning, true);
	}

	public void setWarning(String sWarning, boolean bContinuable)
	{
		updateStatus(ExchangeResultCode.WARNING, sWarning, bContinuable);
	}

	public void error(String sError)
	{
		setError(sError, true);
	}

	public void setError(String sError, boolean bContinuable)
	{
		updateStatus(ExchangeResultCode.ERROR, sError, bContinuable);
	}

	public void setRetry(String sError, boolean bContinuable)
	{
		updateStatus(ExchangeResultCode.RETRY, sError, bContinuable);
	}

	public void setSkip(String sError, boolean bContinuable)
	{
		updateStatus(ExchangeResultCode.SKIP, sError, bContinuable);
	}

	/**
	 * setStatus bypasses this and leaves continuable as it was.
	 */
	private void updateStatus(ExchangeResultCode aStatus, String sMessage, boolean bContinuable)
	{
		status = aStatus;
		message = sMessage;
		continuable = bContinuable;
	}

	public boolean isError()
	{
		return status == ExchangeResultCode.ERROR;
	}

	public boolean isRetry()
	{
		return status == ExchangeResultCode.RETRY;
	}

	public boolean isSkip()
	{
		return status == ExchangeResultCode.SKIP;
	}

	public boolean isContinuable()
	{
		return continuable;
	}

	public void clearStatus()
	{
		// Only the status is reset; the message and continuable flag keep their last values.
		status = ExchangeResultCode.NONE;
	}

	public void releaseData()
	{
		// A second call finds the buffer null and does nothing.
		if (dataBuffer != null)
		{
			dataBuffer.release();
			dataBuffer = null;
		}
	}

	public void close()
	{
		// Once the pipe is nulled, getInputStream throws unless buffered data exists; closed is
		// set even when there was no pipe.
		if (pipe != null)
		{
			pipe.close();
			pipe = null;
		}
		closed = true;
	}

	public void incrementRetryCount()
	{
		retryCount++;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setCause(IOException coCause)
	{
		// Ignored when no pipe has been created or the item has been closed.
		if (pipe != null)
		{
			pipe.setCause(coCause);
		}
	}
}
