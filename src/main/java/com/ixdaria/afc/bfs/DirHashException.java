package com.ixdaria.afc.bfs;

/**
 * Thrown when no directory hash can be formed from a file's path: its parent is not a hashed
 * directory (four 0xNN levels or "root"), or a level name does not parse.
 */
public class DirHashException extends BfsException
{
	public DirHashException(String message)
	{
		super(message);
	}

	public DirHashException(String message, Throwable rootCause)
	{
		super(message, rootCause);
	}
}
