/*
 * Adapts the Logger5 calls to a restore run: each message is sent as an event through the
 * dispatcher held by the shared RestoreContext. Info becomes a progress-start event, warnings and
 * errors both become warning events, and exceptions are first formatted by formatMessage and then
 * routed by whether the context is enabled. isEnabled and isActive both read the context.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.util.Locale;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class MessageLogger2 implements Logger5
{
	protected final RestoreContext context;

	public MessageLogger2(RestoreContext context)
	{
		this.context = context;
	}

	protected RestoreEventDispatcher getWriter()
	{
		return context.dispatcher;
	}

	@Override
	public boolean isEnabled()
	{
		return context.isEnabled();
	}

	@Override
	public boolean isActive()
	{
		return this.isEnabled();
	}

	@Override
	public boolean matches(String regex, String... separators)
	{
		// Passes a fixed 3 between the pattern and the separators.
		return context.matches(regex, 3, separators);
	}

	@Override
	public void logInfo(String message)
	{
		this.getWriter().fireProgressStart(message);
	}

	@Override
	public void logWarning(String message)
	{
		this.getWriter().fireWarning(message);
	}

	@Override
	public void logError(String message)
	{
		// Errors are sent as warning events, not error events.
		getWriter().fireWarning(message);
	}

	@Override
	public void logException(String message, Throwable ex)
	{
		String fullMessages = formatMessage(message, ex, context.getConfig().getLocale());
	
		// While enabled the text goes through logError as a warning event; otherwise it is fired
		// as an error.
		if (this.isEnabled())
			logError(fullMessages);
		else
			this.getWriter().fireError(fullMessages);
	}

	protected void logRaw(String message, String event, int offset)
	{
		getWriter().fireMessage(message, event, offset);
	}

	@Override
	public void log(Object message)
	{
		// Only String messages are sent, with an empty event name and offset -1; any other object
		// is dropped.
		if ((message instanceof String))
			logRaw((String)message, "", -1);
	}

	@Override
	public boolean isDebug()
	{
		return false;
	}

	@Override
	public void logSummary()
	{
		// Each half of the summary pair becomes its own info event, first before second.
		logInfo(context.summary.first.toString());
		logInfo(context.summary.second.toString());
	}

	public static String formatMessage(String prefix, Throwable ex, Locale localeForTerm)
	{
		// With no exception the prefix is returned as is, even when it is null. Otherwise the
		// exception text replaces it, with the prefix added below.
		String message = ex == null ? prefix : "";

		if (ex != null)
		{
			if (IRestoreManagerConstants.DEBUG)
				ex.printStackTrace();

			message = ex.getMessage();

			// When the exception carries no message, ExceptionUtil supplies a description.
			if (message == null || "".equals(message))
			{
				message = ExceptionUtil.describe(ex, IRestoreManagerConstants.DEBUG);
			}

			if ((prefix != null) && (!"".equals(prefix)))
			{
				// For example, prefix "Restore failed", message "disk full" and a locale give
				// "Restore failed. " plus the localized REASON term and = "disk full"; with no
				// locale the result is "Restore failed. disk full".
				if (localeForTerm != null)
					message = prefix + ". " + Messages2.resources.getMessage("REASON", localeForTerm) + " = \"" + message + "\"";
				else
					message = prefix + ". " + message;
			}
		}

		return message;
	}
}
