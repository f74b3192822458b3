// Written for this build: an existing backup file is kept because the request does not allow overwriting it; members taken from its callers.
package com.ixdaria.afc.bfs;

public class SkipOverwriteException extends BfsException
{
	public SkipOverwriteException(String message)
	{
		super(message);
	}
}
