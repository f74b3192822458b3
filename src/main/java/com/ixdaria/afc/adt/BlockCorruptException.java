// Written for this build: a file block of a client request is corrupt (its data run is cut short or its length is invalid); members taken from its callers.
package com.ixdaria.afc.adt;

import java.io.IOException;

/**
 * A block read from a client request is corrupt. The obc handlers answer it with a retry, so the client
 * sends the block again. The request reader throws the most specific of its names
 * (CorruptedBlockException), which every handler's catch clause takes.
 */
public class BlockCorruptException extends IOException
{
	private static final long serialVersionUID = 1L;

	public BlockCorruptException(String message)
	{
		super(message);
	}

	public BlockCorruptException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
