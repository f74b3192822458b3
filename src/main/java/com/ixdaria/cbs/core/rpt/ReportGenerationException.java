package com.ixdaria.cbs.core.rpt;

import java.io.IOException;

/**
 * A report could not be generated; buildReport() (which throws IOException) wraps the cause of
 * the failure in it after logging it (UserSettingsChangedAlertReport).
 */
public class ReportGenerationException extends IOException
{
	private static final long serialVersionUID = 1L;

	public ReportGenerationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
