/*
 * Column names for the snapshot table. toString gives the SQL name, and NONE fills ordinal 0 so
 * ordinals work as 1-based JDBC indices.
 */
package com.ixdaria.sharepoint;

enum SnapshotColumn
{
	NONE("none")
	,NID("nid")
	,BID_DATA("bid_data")
	,BID_SUB("bid_sub")
	,NID_PARENT("nid_parent")
	;

	private final String sqlName;
	
	public final static SnapshotColumn[] columns()
	{
		return(values().clone());
	}
	
	private SnapshotColumn(String sn)
	{
		sqlName=sn;
	}
	
	public String toString()
	{
		return(sqlName);
	}
}
