package com.ixdaria.afc.db.bdb;

/**
 * A block file of the B+ tree database is corrupted (e.g. its journal could not be committed). The
 * index that opens it removes the journal files and passes this exception on.
 */
public class BlockFileCorruptedException extends BptreeException
{
	public BlockFileCorruptedException(String message)
	{
		super(message);
	}

	public BlockFileCorruptedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
