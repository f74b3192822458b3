/*
 * Describes a table: its name, column names, optional unique constraints, foreign keys and index
 * column groups, plus a mutable sequence counter starting at 0. Only the two-argument constructor
 * is reachable from outside the class; it chains through the private constructors, which fill
 * empty arrays for absent parts. hasIdColumn is set when any column is named "id" in any letter
 * case, which PkReference requires of a referenced table.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to hold a table definition.
 */
class TableDefinition
{
	final String tableName;
	
	final List columnNames;
	
	final boolean hasIdColumn;

	long sequence = 0;
	
	final PkReference[] foreignKeys;
	
	final String[][] uniqueConstraints; 
	
	final List indexColumns;
	
	TableDefinition(String tableName, String[] columnNames)
	{
		this(tableName, columnNames, new String[0][]);
	}
	
	private TableDefinition(String tableName, String[] columnNames, String[][] uniqueConstraints)
	{
		this(tableName, columnNames, uniqueConstraints, new PkReference[0]);
		
	}

	private TableDefinition(String tableName, String[] columnNames, PkReference[] fkReferences)
	{
		this(tableName, columnNames, new String[0][], fkReferences);
		
	}

	private TableDefinition(String tableName, String[] columnNames, String[][] uniqueConstraints, PkReference[] fkReferences)
	{
		this(tableName, columnNames, uniqueConstraints, fkReferences, new String[0][]);
	}

	private TableDefinition(String tableName, String[] columnNames, String[][] uniqueConstraints, PkReference[] fkReferences, String[][] indexColumns)
	{
		super();
		
		this.tableName = tableName;
		// Arrays.asList gives a fixed-size list backed by the given array.
		this.columnNames = Arrays.asList(columnNames);
		
		boolean idFound = false;
		for (String name : columnNames)
		{
			if ("id".equalsIgnoreCase(name))
			{
				idFound = true;
				break;
			}
		}
		
		hasIdColumn = idFound;

		this.uniqueConstraints = uniqueConstraints;
	
		this.foreignKeys = fkReferences;
		
		this.indexColumns = new ArrayList(indexColumns.length);
		
		for (String[] columns : indexColumns)
		{
			// Each index is kept as a list of its column names, so {{"a","b"}} becomes [[a, b]].
			this.indexColumns.add( Arrays.asList(columns) );
		}
	}

}
