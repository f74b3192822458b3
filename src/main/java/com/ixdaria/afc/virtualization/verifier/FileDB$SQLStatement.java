package com.ixdaria.afc.virtualization.verifier;

/**
 * The statements FileDB caches, one slot per constant in this order (FileDB looks a slot up by
 * ordinal()). The constants are the ones of the 008 verifierV2 FileDB.SQLStatement that have a
 * statement class in this package; newCachedStatement builds a fresh one for a FileDB.
 */
public enum FileDB$SQLStatement
{
	GetItemFile,
	GetRandomFile,
	InsertFile,
	UpdateFile,
	RetainFile,
	GetTableSize,
	InsertPartition,
	GetPartition;

	public CachedStatement newCachedStatement()
	{
		switch (this)
		{
			case GetItemFile:
				return new GetItemFileStatement();
			case GetRandomFile:
				return new GetRandomFileStatement();
			case InsertFile:
				return new InsertFileStatement();
			case UpdateFile:
				return new UpdateFileStatement();
			case RetainFile:
				return new RetainFileStatement();
			case GetTableSize:
				return new GetTableSizeStatement();
			case InsertPartition:
				return new InsertPartitionStatement();
			case GetPartition:
				return new GetPartitionStatement();
			default:
				throw new IllegalStateException("No statement for " + this);
		}
	}
}
