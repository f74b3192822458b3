package com.ixdaria.aua;

import java.io.IOException;

/**
 * Exception thrown when an unparsable log record is encountered.
 */
public class LogParseException extends IOException
{
	/**
	 * Every message gets the same fixed prefix, so parse failures can be picked out of a log by
	 * that tag.
	 */
	public LogParseException(String sMessage)
	{
		super("[AbstractLogFile.ParseExpt] " + sMessage);
	}

	public LogParseException(String sMessage, Throwable expt)
	{
		super("[AbstractLogFile.ParseExpt] " + sMessage, expt);
	}
}
