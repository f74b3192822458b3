package com.ixdaria.afc.bfs.cloud;

/**
 * A delete of an index row (file data, chunk or block) that another row still references: SQLite
 * refused it with SQLITE_CONSTRAINT_FOREIGNKEY. The caller keeps the referenced row. The SQLite
 * exception is not attached as the cause.
 */
public class ForeignKeyConstraintException extends RuntimeException
{
	public ForeignKeyConstraintException(String message)
	{
		super(message);
	}
}
