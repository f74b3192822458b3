package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a table
 *
 */
class TableSchema
{
	/** Table name */
	final String name;
	/** List of column names */
	final List<String> columns;
	/** Flag determining if the table has an ID column */
	final boolean hasIdColumn;
	/** Indexes on the table */
	final String[][] indexes;

	/** Defines FK columns and their parent tables */
	final ForeignKey[] foreignKeys;

	/** Defines columns in an index */
	final List<List<String>> indexColumns;

	/** Row count */
	long rowCount = 0;

	/**
	 * Creates a table schema
	 *
	 * @param name The table name
	 * @param columnNames The table column names
	 */
	TableSchema(String name, String[] columnNames)
	{
		// With this constructor the table has no indexes, no foreign keys and no index columns.
		this(name, columnNames, new String[0][]);
	}

	/**
	 * Creates a table schema
	 *
	 * @param name The table name
	 * @param columnNames The table column names
	 * @param indexes The indexes on the table
	 */
	private TableSchema(String name, String[] columnNames, String[][] indexes)
	{
		this(name, columnNames, indexes, new ForeignKey[0]);
	}

	/**
	 * Creates a table schema
	 *
	 * @param name The table name
	 * @param columnNames The table column names
	 * @param foreignKeys FK columns and their parent tables
	 */
	private TableSchema(String name, String[] columnNames, ForeignKey[] foreignKeys)
	{
		this(name, columnNames, new String[0][], foreignKeys);
	}

	/**
	 * Creates a table schema
	 *
	 * @param name The table name
	 * @param columnNames The table column names
	 * @param indexes The indexes on the table
	 * @param foreignKeys FK columns and their parent tables
	 */
	TableSchema(String name, String[] columnNames, String[][] indexes, ForeignKey[] foreignKeys)
	{
		this(name, columnNames, indexes, foreignKeys, new String[0][]);
	}

	/**
	 * Creates a table schema
	 *
	 * @param name The table name
	 * @param columnNames The table column names
	 * @param indexes The indexes on the table
	 * @param foreignKeys FK columns and their parent tables.
	 * @param indexColumns Index column
	 */
	TableSchema(String name, String[] columnNames, String[][] indexes, ForeignKey[] foreignKeys, String[][] indexColumns)
	{	
		this.name = name;
		// The column list is a fixed-size view over the caller's array. Changes to the array show
		// through, and adding to the list throws.
		this.columns = Arrays.asList(columnNames);

		boolean hasIdColumn = false;
		for (String col : columnNames)
		{
			// The check ignores case, so "ID" or "Id" also counts as the id column.
			if ("id".equalsIgnoreCase(col))
			{
				hasIdColumn = true;
				break;
			}
		}
		this.hasIdColumn = hasIdColumn;
		this.indexes = indexes;
		this.foreignKeys = foreignKeys;
		
		// Each inner array becomes its own list, in order. An empty outer array gives an empty
		// list.
		this.indexColumns = new ArrayList<List<String>>(indexColumns.length);
		for(String[] col : indexColumns)
		{
			this.indexColumns.add(Arrays.asList(col));
		}
	}
}
