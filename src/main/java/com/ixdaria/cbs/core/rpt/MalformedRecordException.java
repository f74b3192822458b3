package com.ixdaria.cbs.core.rpt;

/**
 * A log record lacks the markers its report expects (the substring lookups of
 * UserSettingsChangedAlertReport fail); the report wraps it as a ReportGenerationException.
 */
public class MalformedRecordException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MalformedRecordException(Throwable cause)
	{
		super(cause);
	}
}
