package com.ixdaria.obx.core.restore.file;

import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Sends all restore logging to context.restoreEvent.
 */
public class RestoreLoggerBase
	implements RestoreLogger
{
	// context: the 007 FileRestoreOption (other restore generation) -> the built RestoreContext of the same role
	// (restoreEvent, progressManager, owner, confirm)
	protected final RestoreContext context;

	public RestoreLoggerBase(RestoreContext context)
	{
		this.context = context;
	}

	protected ModelEventDispatcher getLogger()
	{
		return context.restoreEvent;
	}

	// no @Override: the built RestoreLogger declares no isStopping; context.isStopping (in no built context)
	// -> the built RestoreContext.isInterrupted (the command that runs the restore is cancelled)
	public boolean isStopping()
	{
		return context.isInterrupted();
	}

	@Override
	public boolean isCancelled()
	{
		// Cancellation is the same as stopping.
		return isStopping();
	}

	// confirmYes (in no built context) -> the built RestoreContext.confirm (true only on yes; the message is its key)
	public boolean confirm(String msg, String... options)
	{
		return context.confirm(msg,
							   JOptionPane.YES_NO_OPTION | JOptionPane.QUESTION_MESSAGE,
							   options);
	}

	public void logProgress(String msg)
	{
		getLogger().fireProgress(msg);
	}

	public void logException(String msg,
							 Throwable t)
	{
		logProgress(describeError(msg, t, true, null));
	}

	public void logComplete(String msg)
	{
		getLogger().fireComplete(msg);
	}

	public void logError(String msg)
	{
		getLogger().fireError(msg);
	}

	public void logFailure(String msg,
						   Throwable t)
	{
		// Full details are logged only when t has a cause. The summary line follows in every case.
		if (t != null && t.getCause() != null)
		{
			logException(msg, t); // print error details if cause is not null
		}

		msg = describe(msg, t, context.getOwner().getLocale());

		// While stopping, the failure is fired as an error, otherwise as a cancel.
		if (isStopping())
		{
			logError(msg);
		}
		else
		{
			getLogger().fireCancel(msg);
		}
	}

	protected void logMessage(String msg, String path, int value)
	{
		getLogger().fireMessage(msg, path, value);
	}

	public void logStatus(Object obj)
	{
		if (obj instanceof String)
		{
			logMessage((String) obj, "", -1);
		}
	}

	public boolean isVerbose()
	{
		return false;
	}

	public void logStatistics()
	{
		// fileSummary / sizeSummary (in no built manager) -> the two statistics the built RestoreProgressManager keeps
		logProgress(context.progressManager.runtimeStats.toString());
		logProgress(context.progressManager.overallStats.toString());
	}

	// The built RestoreLogger's members, on the logging above.

	@Override
	public void touch()
	{
		// Nothing to refresh: this logger holds no session of its own.
	}

	@Override
	public boolean isInterrupted()
	{
		return isStopping();
	}

	@Override
	public boolean isStopped()
	{
		return isStopping();
	}

	@Override
	public boolean isTraceEnabled()
	{
		return isVerbose();
	}

	@Override
	public boolean logMessage(String msgId, String... args)
	{
		logProgress(ObxMessages.MessageBundle.getMessage(msgId, context.getOwner().getLocale(), (Object[]) args));
		return true;
	}

	@Override
	public void logInfo(String msg)
	{
		logProgress(msg);
	}

	@Override
	public void logError(String msg, Throwable t)
	{
		logError(describe(msg, t, context.getOwner().getLocale()));
	}

	@Override
	public void logDebug(String msg)
	{
		if (isTraceEnabled())
		{
			logProgress(msg);
		}
	}

	@Override
	public void logWarning(String msg)
	{
		getLogger().fireWarning(msg);
	}

	@Override
	public void logWarningWithCause(String msg, Throwable t)
	{
		logWarning(describe(msg, t, context.getOwner().getLocale()));
	}

	@Override
	public void log(Object obj)
	{
		logStatus(obj);
	}

	public static String describe(String msg, Throwable t, Locale locale)
	{
		return describeError(msg, t, false, locale);
	}

	/**
	 * If t is null, msg is returned unchanged. If msg is empty, the error text replaces it.
	 * Otherwise the result is "msg. REASON = "err"" with a locale, or "msg. err" without one.
	 */
	private static String describeError(String msg, Throwable t, boolean printStackTrace, Locale locale)
	{
		if (t == null)
		{
			return msg;
		}
		else
		{
			if (IRestoreManagerConstants.DEBUG)
			{
				t.printStackTrace();
			}

			String errMsg = t.getMessage();
			// The formatted throwable replaces the plain message when the message is missing or
			// printStackTrace is set.
			if (errMsg == null || "".equals(errMsg) || printStackTrace)
			{
				errMsg = ThrowableFormatter.format(t, (IRestoreManagerConstants.DEBUG || printStackTrace));
			}
			if (msg == null || "".equals(msg))
			{
				msg = errMsg; // use error message if message is not set for the exception
			}
			else
			{
				if (locale != null)
				{
					msg = msg + ". " + ObxMessages.MessageBundle.getMessage("REASON", locale) + " = \"" + errMsg + "\"";
				}
				else
				{
					msg = msg + ". " + errMsg;
				}
			}

			return msg;
		}
	}
}
