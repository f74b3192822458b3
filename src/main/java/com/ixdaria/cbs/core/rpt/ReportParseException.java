package com.ixdaria.cbs.core.rpt;

import java.io.IOException;

/**
 * A log record read for a report failed to parse; buildReport() lets it through unchanged, so it
 * is an IOException like the other failures buildReport() reports (UserSettingsChangedAlertReport).
 */
public class ReportParseException extends IOException
{
	private static final long serialVersionUID = 1L;

	public ReportParseException(Throwable cause)
	{
		super(cause);
	}
}
