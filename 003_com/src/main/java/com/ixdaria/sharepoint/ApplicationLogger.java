package com.ixdaria.sharepoint;

import java.util.Locale;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Logger which passes the messages to the log writer of the application.
 */
public class ApplicationLogger implements AppLogger
{
	/**
	 * Must be set before any logging call, since every method reads from it.
	 */
	protected RestoreTask app;

	public ApplicationLogger()
	{
	}

	/**
	 * Each level goes out as a different event: info as added, warning as changed, error as
	 * removed, exceptions outside debug as renamed, and objects as named events.
	 */
	protected EventBroadcaster getLogWriter()
	{
		return app.logWriter;
	}

	/**
	 * Returns <code>true</code> if debugging statements are to be logged; <code>false</code> otherwise.
	 * @return <code>true</code> if debugging statements are to be logged; <code>false</code> otherwise
	 */
	public boolean isDebugEnabled()
	{
		return app.isRestoreEnabled();
	}

	/**
	 * Returns <code>true</code>, if debug is enabled; <code>false</code>, otherwise.
	 * @return <code>true</code>, if debug is enabled; <code>false</code>, otherwise
	 */
	public boolean isTraceEnabled()
	{
		// Trace has no switch of its own and follows debug.
		return isDebugEnabled();
	}

	public boolean hasTag(String sTag, String... saTrueInclusionTag)
	{
		return app.isYesOption(sTag, 3, saTrueInclusionTag);
	}

	/**
	 * Logs the specified information message.
	 * @param message The information message to be logged
	 */
	public void logInfo(String message)
	{
		getLogWriter().fireAdded(message);
	}

	public void infoWithError(String message, Throwable t)
	{
		logInfo(buildMessage(message, t, true, null));
	}

	/**
	 * Logs the specified warning message.
	 * @param message The warning message to be logged
	 */
	public void logWarning(String message)
	{
		getLogWriter().fireChanged(message);
	}

	/**
	 * Logs the specified error message.
	 * @param message the error message to be logged
	 */
	public void logError(String message)
	{
		getLogWriter().fireRemoved(message);
	}

	/**
	 * Logs the specified message and throwable, as debug or error depending on the mode.
	 * @param message the message to be logged
	 * @param oThrowable the throwable to be logged
	 */
	public void logException(String message, Throwable oThrowable)
	{
		// When the throwable has a cause, its full text is logged as info first. The shorter form
		// is logged below.
		if (oThrowable != null && oThrowable.getCause() != null)
		{
			infoWithError(message, oThrowable);
		}

		// The settings locale adds a localized reason label to the message.
		String error = formatMessage(message, oThrowable, app.getSettings().getLocale());
		if (isDebugEnabled())
		{
			logError(error);
		}
		else
		{
			getLogWriter().fireRenamed(error);
		}
	}
	
	protected void log(String bytes, String fileName, int count)
	{
		getLogWriter().fireNamedEvent(bytes, fileName, count);
	}

	/**
	 * Logs an object to the log file.
	 * @param o the object to log.
	 */
	public void logObject(Object o)
	{
		if (o instanceof String)
		{
			// Only strings are logged; other objects are dropped. They are sent with an empty file
			// name and a count of -1.
			log((String) o, "", -1);
		}
	}

	/**
	 * Logs the statistics of the application.
	 */
	public void flush()
	{
		logInfo(app.statistics.summary.toString());
		logInfo(app.statistics.details.toString());
	}

	public static String formatMessage(String sMessage, Throwable oThrowable, Locale oLocale)
	{
		return buildMessage(sMessage, oThrowable, false, oLocale);
	}

	private static String buildMessage(String sMessage, Throwable oThrowable, boolean isLogException, Locale oLocale)
	{
		String sError;
		if (oThrowable == null)
		{
			return sMessage;
		}

		if (DebugLog.DEBUG)
		{
			oThrowable.printStackTrace();
		}

		sError = oThrowable.getMessage();

		// The throwable's own message is used when present. The full ExceptionUtil text replaces
		// it when the message is empty or when called from infoWithError.
		if (sError == null || "".equals(sError) || isLogException)
		{
			sError = ExceptionUtil.toText(oThrowable, DebugLog.DEBUG | isLogException);
		}

		if (sMessage == null || "".equals(sMessage))
		{
			return sError;
		}
		else
		{
			// Example: "Restore failed" with error "disk full" gives the REASON label and a quoted
			// "disk full" when a locale is set, or "Restore failed. disk full" without one.
			if (oLocale != null)
			{
				return sMessage + ". " + ObxResources.resources.getMessage("REASON", oLocale) + " = \"" + sError + "\"";
			}

			return sMessage + ". " + sError;
		}
	}
}
