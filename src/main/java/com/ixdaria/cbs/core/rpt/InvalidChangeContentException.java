package com.ixdaria.cbs.core.rpt;

import java.io.IOException;

/**
 * A settings change record holds content that is not to be mailed; the report build raises it and
 * the senders (SettingChangeAlertSender, SettingChangeReport) skip the e-mail and log it. An
 * IOException like the other report build failures (ReportParseException).
 */
public class InvalidChangeContentException extends IOException
{
	private static final long serialVersionUID = 1L;

	public InvalidChangeContentException(String message)
	{
		super(message);
	}
}
