package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines a table.
 */
class TableDef
{
	/** Table name. */
	final String tableName;

	/**
	 * Fixed-size list backed by the caller's array, so add and remove throw.
	 */
	final List<String> columnNames;

	/** Can be empty. */
	final String[][] compositeKeys;

	/** Can be empty. */
	final PrimaryKeyRef[] foreignKeys;

	final List<List<String>> indexColumnGroups;

	/**
	 * Calculated in constructor.
	 * true if column 'id' is found in columnNames.
	 */
	final boolean hasIdColumn;

	long rowCount = 0L;

	/**
	 * Shorter overloads pass empty arrays, never null, for composite keys, foreign keys and index
	 * groups.
	 */
	TableDef(String tableName, String[] columnNames)
	{
		this(tableName, columnNames, new String[0][]);
	}

	private TableDef(String tableName, String[] columnNames, String[][] compositeKeys)
	{
		this(tableName, columnNames, compositeKeys, new PrimaryKeyRef[0]);
	}

	private TableDef(String tableName, String[] columnNames, PrimaryKeyRef[] foreignKeys)
	{
		this(tableName, columnNames, new String[0][], foreignKeys);
	}

	TableDef(String tableName, String[] columnNames, String[][] compositeKeys, PrimaryKeyRef[] foreignKeys)
	{
		this(tableName, columnNames, compositeKeys, foreignKeys, new String[0][]);
	}


	/**
	 * @param tableName      Name of table
	 * @param columnNames    Name of columns of table
	 * @param compositeKeys  Composite key combinations
	 * @param foreignKeys    Foreign keys reference to other tables
	 * @param indexedColumns Columns that are indexed
	 */
	TableDef(String tableName, String[] columnNames, String[][] compositeKeys, PrimaryKeyRef[] foreignKeys, String[][] indexedColumns)
	{
		this.tableName = tableName;
		this.columnNames = Arrays.asList(columnNames);

		boolean hasId = false;
		for (String columnName : columnNames)
		{
			// The match ignores case, so "ID" or "Id" also sets hasIdColumn.
			if ("id".equalsIgnoreCase(columnName))
			{
				hasId = true;
				break;
			}
		}
		this.hasIdColumn = hasId;

		this.compositeKeys = compositeKeys;
		this.foreignKeys = foreignKeys;

		// Keeps the input order; each group becomes its own fixed-size list.
		indexColumnGroups = new ArrayList<List<String>>(indexedColumns.length);

		for (String[] group : indexedColumns)
		{
			indexColumnGroups.add(Arrays.asList(group));
		}
	}
}
