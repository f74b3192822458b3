/*
 * Column names for the table cell table. toString gives the SQL name, and NONE fills ordinal 0, so
 * ROW_ID's ordinal of 2 matches its JDBC index.
 */
package com.ixdaria.sharepoint;

enum TableCellColumn
{
	NONE("none")
	,ID("id")
	,ROW_ID("row_id")
	,PROP_ID("prop_id")
	,PROP_TYPE("prop_type")
	,VALUE("value")
	,IS_NID("is_nid")
	;

	private final String sqlName;
	
	public final static TableCellColumn[] columns()
	{
		return(values().clone());
	}
	
	private TableCellColumn(String sn)
	{
		sqlName=sn;
	}
	
	public String toString()
	{
		return(sqlName);
	}
}
