// The log a RestoreDestinationCmd hands its FileRestoreSession (createLogger; VMwareRestoreHelper's
// RestoreFileProgressListener extends it): written for this build, in no file. Same role as the
// 007 RestoreDestinationCheck (cmd + context over RestoreLoggerBase) and the 008 twin pair
// RunDirectRestoreLogger/BaseRestoreLogger; the 008 command's DestinationRestoreLogger is this class.
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreLogger;

import java.util.Locale;

/**
 * Sends the restore session's log lines and progress events to the job's ReportLogger; stop and
 * cancel questions go to the command that runs the restore.
 */
public class RestoreProgressListener implements RestoreLogger
{
	protected final RestoreDestinationCmd cmd;
	protected final RestoreContext restoreContext;

	/** Time of the session's last sign of life (touch), in ms. */
	private volatile long lastTouched = System.currentTimeMillis();

	public RestoreProgressListener(RestoreDestinationCmd cmd, RestoreContext restoreContext)
	{
		this.cmd = cmd;
		this.restoreContext = restoreContext;
	}

	protected ReportLogger getJob()
	{
		return restoreContext.job;
	}

	protected Locale getLocale()
	{
		return restoreContext.getCommandInfo().getLocale();
	}

	@Override
	public void touch()
	{
		lastTouched = System.currentTimeMillis();
	}

	/** Time of the last touch, in ms. */
	public long getLastTouched()
	{
		return lastTouched;
	}

	@Override
	public boolean isInterrupted()
	{
		return restoreContext.isInterrupted();
	}

	@Override
	public boolean isStopped()
	{
		return cmd.isStopped();
	}

	@Override
	public boolean isCancelled()
	{
		// Cancellation is the same as stopping.
		return isStopped();
	}

	@Override
	public boolean isTraceEnabled()
	{
		return RestoreFileConstants.debugEnabled;
	}

	/**
	 * Logs the message of msgId formatted with args as an info line and a status line; false when
	 * the id gives no message.
	 */
	@Override
	public boolean logMessage(String msgId, String... args)
	{
		String msg = ObxResources.BUNDLE.getMessage(msgId, getLocale(), (Object[]) args);
		if (msg == null || msg.length() == 0)
		{
			return false;
		}
		getJob().info(msg);
		updateProgress(msg, "", -1);
		return true;
	}

	@Override
	public void logInfo(String msg)
	{
		getJob().info(msg);
	}

	@Override
	public void logError(String msg, Throwable t)
	{
		getJob().error(describe(msg, t));
	}

	@Override
	public void logDebug(String msg)
	{
		if (isTraceEnabled())
		{
			getJob().detail(msg);
		}
	}

	@Override
	public void logWarning(String msg)
	{
		getJob().warn(msg);
	}

	@Override
	public void logWarningWithCause(String msg, Throwable t)
	{
		getJob().warn(describe(msg, t));
	}

	@Override
	public void log(Object obj)
	{
		handleObject(obj);
	}

	/**
	 * One event of the restore: a text is a status line, a restored file ends that file in the
	 * report, a throwable is an error; anything else is passed on as an info event.
	 */
	public void handleObject(Object object)
	{
		if (object == null)
		{
			return;
		}
		if (object instanceof String)
		{
			updateProgress((String) object, "", -1);
		}
		else if (object instanceof BackupFile)
		{
			getJob().fileRestored(((BackupFile) object).getFullPath());
		}
		else if (object instanceof Throwable)
		{
			logError(null, (Throwable) object);
		}
		else
		{
			getJob().fireInfoEvent(object);
		}
	}

	/**
	 * A progress line: the message, the path it concerns (or "") and a percentage (-1 for none).
	 */
	protected void updateProgress(String msg, String path, int percent)
	{
		getJob().updateStatus(msg, path == null ? "" : path, percent);
	}

	/**
	 * msg alone when t is null; the error text alone when msg is empty; else "msg. error".
	 */
	private static String describe(String msg, Throwable t)
	{
		if (t == null)
		{
			return msg;
		}
		String err = t.getMessage();
		if (err == null || err.length() == 0)
		{
			err = t.toString();
		}
		return (msg == null || msg.length() == 0) ? err : msg + ". " + err;
	}
}
