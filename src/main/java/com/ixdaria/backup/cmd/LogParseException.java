/*
 * IOException subtype for unparseable log lines; every message gets the
 * "[AbstractLogFile.ParseExpt] " prefix, and read() can rethrow it as declared.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

public class LogParseException
extends IOException
{
	
	public LogParseException(String sMsg)
	{
		super("[AbstractLogFile.ParseExpt] " + sMsg);
	}
	
	public LogParseException(String sMsg, Throwable x)
	{
		super("[AbstractLogFile.ParseExpt] " + sMsg, x);
	}
}
