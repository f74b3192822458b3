package com.ixdaria.afc.bfs;

import java.io.IOException;

/**
 * A backup file, link or folder that is not a valid target for the operation: the base of the
 * backup file exceptions (not found, access, corrupt, lock, move, ...).
 */
public class InvalidTargetException extends IOException
{
	public InvalidTargetException()
	{
		super();
	}

	public InvalidTargetException(String message)
	{
		super(message);
	}

	public InvalidTargetException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
