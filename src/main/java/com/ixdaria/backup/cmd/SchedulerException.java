/*
 * A checked scheduler failure that keeps message, location and identifier as fields. getMessage
 * comes from the cause through IOException(cause), so it is null when there is no cause.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

class SchedulerException extends IOException
{
	protected final String message, location, identifier;

	SchedulerException(String message, String location, String identifier)
	{
		this(message, location, identifier, null);
	}
	
	SchedulerException(String message, String location, String identifier, Throwable cause)
	{
		super(cause);
		this.message = message;
		this.location = location;
		this.identifier = identifier;
	}
}
