/*
 * Carries one exported item's payload and outcome. Data arrives either into an in-memory byte
 * buffer through writeData or through a pipe that createPipeOutputStream makes once and writeChar
 * fills. getInputStream reads back from whichever source exists, optionally throttles and buffers
 * it, and wraps it with the recorded size. The warning, error, retry and skip setters change
 * status, message and the reportable flag together. clearData drops the buffer, while close shuts
 * and drops the pipe and marks the item closed.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.renronor.exchange.aA;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExportItem implements Constant
{
	/**
	 * Created lazily by writeData; when set, getInputStream reads from it and ignores any pipe.
	 */
	private ByteStream buffer = null;

	protected FastPipeOutputStream pipeOutputStream = null;
	
	private aA metaData;
	
	protected Status status;

	protected String message = "";
	
	/**
	 * Every applyStatus call overwrites this flag, but setStatusAndMessage leaves it as it was.
	 */
	private boolean reportable = true;
	
	private String label;

	private int retryCount = 0;
	
	private boolean closed = false;


	public ExportItem()
	{
	}

	public ExportItem(Status status)
	{
		this.status = status;
	}
	
	public Status getStatus()
	{
		return status;
	}
	
	public void setStatusAndMessage(Status status, String message)
	{
		this.status = status;
		this.message = message;
	}

	/**
	 * Size of the stream most recently built by getInputStream; it is handed to the outer
	 * throttling wrapper.
	 */
	private long dataSize = 0L;

	@SuppressWarnings("resource")
	public InputStream getInputStream(ThrottleSetting ts, CloudOptions cloudOptions)
	{
		return getInputStream(ts, cloudOptions, null);
	}
	
	@SneakyThrows
	@SuppressWarnings("resource")
	public InputStream getInputStream(ThrottleSetting ts, CloudOptions cloudOptions, BackupFile backupFile)
	{
		InputStream is = null;
		// The buffer is checked first, so if both a buffer and a pipe exist, only the buffer's
		// bytes are returned.
		if (buffer != null)
		{
			is = new ByteArrayInputStream(buffer.toByteArray(), 0, buffer.getDataSize());
			dataSize = buffer.getDataSize();
		}
		else if (pipeOutputStream != null)
		{
			InputStream fis = pipeOutputStream.getInputStream();
			try
			{
				is = new ExchangeInputStream(fis, backupFile);
				// The size is taken from the ExchangeInputStream over the pipe rather than counted
				// here.
				dataSize = ( (ExchangeInputStream)is ).getSize();
			}
			catch (Throwable t)
			{
				// release the pipe stream before reporting the failure
				try
				{
					fis.close();
				}
				catch (Throwable t2) {}
				
				// A CloudException is rethrown unchanged and any other throwable is wrapped;
				// SneakyThrows lets this escape without a throws clause.
				throw (t instanceof CloudException ? (CloudException)t : new CloudException(t));
			}
		}
		else
		{
			throw new CloudException("[ExportItem][getInputStream] Failed to get InputStream");
		}
		
		// With a null setting, the throttling and 262144-byte buffering layers are skipped
		// entirely.
		if (ts != null)
		{
			ThrottledInputStream tis = new ThrottledInputStream(is, ts);

			is = new BufferedInputStream(tis, 262144);
		}
		
		// This outer wrapper is always applied, whichever source and throttle setting were used.
		return new com.ixdaria.afc.cloud.ThrottledInputStream(is, cloudOptions, dataSize);
	}
	
	public void writeChar(char value) throws IOException
	{
		if (pipeOutputStream != null)
		{
			pipeOutputStream.write(value);
		}
		else
		{
			// writeChar works only after createPipeOutputStream; buffered items cannot use it.
			throw new CloudException("[ExportItem][setData] FastPipedOutputStream not created");
		}
	}

	public void writeData(byte[] buf)
	{
		if (this.buffer == null)
			this.buffer = new ByteStream();

		this.buffer.write(buf);
	}

	public void setMetaData(aA metaData)
	{
		this.metaData = metaData;
	}

	public aA getMetaData()
	{
		return metaData;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	@SneakyThrows
	public FastPipeOutputStream createPipeOutputStream()
	{
		// A second call throws; a new pipe can be made only after close resets the field to null.
		if (pipeOutputStream == null)
		{
			pipeOutputStream = new FastPipeOutputStream();
		}
		else
		{
			throw new IOException("[ExportItem][createFastPipeOutputStream] FastPipeOutputStream already created");
		}
		
		return pipeOutputStream;
	}

	public String getMessage()
	{
		return message;
	}

	public void addWarning(String message)
	{
		this.setWarning(message, true);
	}
	
	public void setWarning(String message, boolean reportable)
	{
		applyStatus(Status.WARNING, message, reportable);
	}
	
	public void addError(String message)
	{
		this.setError(message, true);
	}

	public void setError(String message, boolean reportable)
	{
		applyStatus(Status.ERROR, message, reportable);
	}
	
	public void setRetry(String message, boolean reportable)
	{
		applyStatus(Status.RETRY, message, reportable);
	}

	public void setSkip(String message, boolean reportable)
	{
		applyStatus(Status.SKIP, message, reportable);
	}
	
	private void applyStatus(Status status, String message, boolean reportable)
	{
		this.status = status;
		this.message = message;
		this.reportable = reportable;
	}

	public boolean isError()
	{
		return status == Status.ERROR;
	}
	
	public boolean isRetry()
	{
		return status == Status.RETRY;
	}

	public boolean isSkip()
	{
		return status == Status.SKIP;
	}

	public boolean isReportable()
	{
		return reportable;
	}

	/**
	 * Only the status returns to NONE; message, reportable flag and retry count keep their values.
	 */
	public void reset()
	{
		status = Status.NONE;
	}

	public void clearData()
	{
		if (buffer != null)
		{
			buffer.clear();
			buffer = null;
		}
	}
	
	/**
	 * Marks the item closed even when no pipe exists; the byte buffer is not released here.
	 */
	public void close()
	{
		if (pipeOutputStream != null)
		{
			pipeOutputStream.close();
			pipeOutputStream = null;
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

	/**
	 * Records the exception on the pipe, presumably for its reader; does nothing when no pipe was
	 * created.
	 */
	public void failPipe(IOException e)
	{
		if (pipeOutputStream != null)
		{
			pipeOutputStream.setException(e);
		}
	}
}
