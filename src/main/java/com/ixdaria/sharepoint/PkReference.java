package com.ixdaria.sharepoint;

/**
 * Class to hold an FK relationship.
 */
class PkReference
{
	final String columnName;

	final TableDefinition pkTable;

	/**
	 * @param columnName The referencing column.
	 * @param pkTable The referenced table; it MUST include an 'id' column.
	 */
	PkReference(String columnName, TableDefinition pkTable)
	{
		// The referenced table must have an "id" column, matched without regard to case; otherwise
		// construction fails.
		if (! pkTable.hasIdColumn)
		{
			throw new IllegalArgumentException("pkTable does not have column 'id'");
		}
		this.columnName = columnName;
		this.pkTable = pkTable;
	}

}
