// Written for this build: the 008 managers' name for "the target is not a file" (NotFileException, same message constructor).
package com.ixdaria.afc.cloud;

/**
 * The path names a folder (or nothing readable) where a file was expected. It is a
 * NotFileException, so code catching that type catches this too.
 */
public class NotAFileException extends NotFileException
{
	public NotAFileException(String message)
	{
		super(message);
	}

	public NotAFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
