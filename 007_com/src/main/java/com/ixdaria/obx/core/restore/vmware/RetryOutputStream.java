/*
 * Wraps a stream so each write is retried after a progressive delay until it succeeds, the restore
 * task is stopping, the retry policy runs out, or the error is non-retryable. All write forms
 * funnel into the three-argument write, which shares one policy and one byte count across calls.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.vmware.VMHostRuntimeException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;
import java.io.OutputStream;

public class RetryOutputStream
		extends OutputStream
{
	private ProgressiveSleep retryPolicy;
	private OutputStream out;
	private FileRestoreOption restoreTask;
	private String path;
	/**
	 * Bytes accepted by the inner stream so far; it is shown in failure messages to tell how far
	 * the restore got.
	 */
	private long totalWritten = 0;

	public RetryOutputStream(OutputStream out, FileRestoreOption restoreTask, String path)
	{
		this.out = out;
		this.restoreTask = restoreTask;
		this.path = path;
		this.retryPolicy = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, 10, 960000L);
	}

	@Override
	public void write(int b) throws VMHostRuntimeException
	{
		byte[] buffer =
		{ (byte) b };
		write(buffer, 0, buffer.length);
	}

	@Override
	public void write(byte b[]) throws VMHostRuntimeException
	{
		write(b, 0, b.length);
	}

	@Override
	public void write(byte b[], int offset, int length) throws VMHostRuntimeException
	{
		String errMsg = ObxMessages.MessageBundle.getMessage("VMWARE_RESTORE_ERROR", path);
		try
		{
			while (true)
			{
				try
				{
					OutputStream oStream = out;
					oStream.write(b, offset, length);

					totalWritten += length;
					// Resetting after each success means only consecutive failures on one block
					// use up the retry policy.
					retryPolicy.reset();
					break;
				}
				catch (Throwable t)
				{
					String extraMsg = ObxMessages.MessageBundle.getMessage("REASON") + " = " + t.getMessage() + ". TotalWrite=" + totalWritten;

					String generalMsg = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG", errMsg, extraMsg);
					// A stopping task ends the loop at once, without the cause attached, instead
					// of sleeping again.
					if (restoreTask.isStopping())
					{
						throw new VMHostRuntimeException(generalMsg);
					}
					if (retryPolicy.isExhausted() || VMHostVCenter.isNonRetryable(t))
					{
					  throw new VMHostRuntimeException(generalMsg, t);
					}
					else
					{
						String reasonMsg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", generalMsg, t.getMessage());
						// The current delay is divided by 1000 before it goes into the retry
						// message.
						String tmp = ObxMessages.MessageBundle.getMessage("BS_RETRY_BLOCK", retryPolicy.getCurrentDelay() / 1000) + " (" + reasonMsg + ")";
						restoreTask.restoreEvent.logMessage(tmp);

						restoreTask.restoreEvent.notifyMessage(tmp, path, -1);

						retryPolicy.sleep(this);
					}
				}
			}
		}
		catch (VMHostRuntimeException ioe)
		{
			// Errors built inside the loop pass through unchanged; anything else thrown in the
			// loop is wrapped with the plain error message.
			throw ioe;
		}
		catch (Throwable t)
		{
			throw new VMHostRuntimeException(errMsg, t);
		}
	}

	@Override
	public void flush() throws IOException
	{
		out.flush();
	}

	@Override
	public void close() throws IOException
	{
		out.close();
	}
}
