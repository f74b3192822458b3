/*
 * Names a key pointing at a table; the constructor accepts only tables that have an id column.
 */
package com.ixdaria.cbs;

/**
 * A foreign key
 */
class PrimaryKeyRef
{
	final String name;
	final TableDef table;

	PrimaryKeyRef(String name, TableDef pkTable)
	{
		if (!pkTable.hasIdColumn)
		{
			throw new IllegalArgumentException("pkTable does not have column 'id'");
		}
		this.name = name;
		this.table = pkTable;
	}
}
