package com.ixdaria.backup.cmd;

/**
 * Represents an FK column
 */
class ForeignKey
{
	/** Table name */
	final String tableName;
	/** Parent table */
	final TableSchema pkTable;

	/**
	 * Creates a FK column
	 *
	 * @param tableName The table name of the FK column
	 * @param pkTable The parent FK table
	 */
	ForeignKey(String tableName, TableSchema pkTable)
	{
		// The parent table must have an "id" column, matched without regard to case, because the
		// key points to it.
		if (!pkTable.hasIdColumn)
		{
			throw new IllegalArgumentException("pkTable does not have column 'id'");
		}

		this.tableName = tableName;
		this.pkTable = pkTable;
	}
}
