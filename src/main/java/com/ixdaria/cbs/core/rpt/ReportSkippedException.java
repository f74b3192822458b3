package com.ixdaria.cbs.core.rpt;

import java.io.IOException;

/**
 * The report build decided there is nothing to send; the sender ends as finished without a log
 * entry or alert (SettingChangeAlertSender). An IOException like the other report build failures.
 */
public class ReportSkippedException extends IOException
{
	private static final long serialVersionUID = 1L;

	public ReportSkippedException(String message)
	{
		super(message);
	}
}
