/*
 * Supplies default column settings: a new, modifiable empty column list on every call, and a
 * boolean condition built from the column name "isHidden" and the value false.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.backup.cmd.BooleanColumnCondition;
import com.ixdaria.backup.cmd.Column;
import com.ixdaria.backup.cmd.ColumnCondition;

import java.util.LinkedList;
import java.util.List;

public class ColumnDefaults
{
	// creates an empty column list
    public static List<Column> createEmptyColumns()
    {
    	// A new list is made on each call, so a caller can add to its copy without changing what
    	// other callers receive.
    	List<Column> list = new LinkedList<Column>();
    	return list;
    }
    
	public static ColumnCondition createHiddenColumn()
	{
		return new BooleanColumnCondition("isHidden", false);
	}
}
