/*
 * IOException for log file system failures. The no-argument form takes its text from the
 * unknownExptKey entry of a shared LfsExceptionMessages.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class LfsException extends IOException implements LfsDebugFlags
{	
	private static final LfsExceptionMessages messages = new LfsExceptionMessages();

	public LfsException()
	{
		this(messages.getMessage(LfsExceptionMessages.unknownExptKey));
	}

	public LfsException(String message)
	{
		super(message);
	}
}
