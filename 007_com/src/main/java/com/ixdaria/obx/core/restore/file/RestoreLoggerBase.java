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
	protected final FileRestoreOption context;

	public RestoreLoggerBase(FileRestoreOption context)
	{
		this.context = context;
	}

	protected ModelEventDispatcher getLogger()
	{
		return context.restoreEvent;
	}

	@Override
	public boolean isStopping()
	{
		return context.isStopping();
	}

	@Override
	public boolean isCancelled()
	{
		// Cancellation is the same as stopping.
		return isStopping();
	}

	@Override
	public boolean confirm(String msg, String... options)
	{
		return context.confirmYes(msg,
								  JOptionPane.YES_NO_OPTION | JOptionPane.QUESTION_MESSAGE,
								  options);
	}

	@Override
	public void logProgress(String msg)
	{
		getLogger().fireProgress(msg);
	}

	@Override
	public void logException(String msg,
							 Throwable t)
	{
		logProgress(describeError(msg, t, true, null));
	}

	@Override
	public void logComplete(String msg)
	{
		getLogger().fireComplete(msg);
	}

	@Override
	public void logError(String msg)
	{
		getLogger().fireError(msg);
	}

	@Override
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

	@Override
	public void logStatus(Object obj)
	{
		if (obj instanceof String)
		{
			logMessage((String) obj, "", -1);
		}
	}

	@Override
	public boolean isVerbose()
	{
		return false;
	}

	@Override
	public void logStatistics()
	{
		logProgress(context.progressManager.fileSummary.toString());
		logProgress(context.progressManager.sizeSummary.toString());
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
