/*
 * Builds a new one-entry column list holding a string column made from "Owner" and "usage"; every
 * call returns a separate, modifiable list.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.backup.cmd.Column;
import com.ixdaria.backup.cmd.StringColumn;

import java.util.LinkedList;
import java.util.List;

public class OwnerUsageColumns
{
	public static List<Column> createOwnerColumns()
	{
		List<Column> listColumns = new LinkedList<Column>();
		listColumns.add(new StringColumn("Owner", "usage"));
		
		return listColumns;
	}
}
