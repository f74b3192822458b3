/*
 * Column names for the name-to-index table. toString gives the SQL name, and NONE fills ordinal 0
 * so ordinals work as 1-based JDBC indices.
 */
package com.ixdaria.sharepoint;

enum NameIdColumn
{
	NONE("none")
	,ID("id")
	,LID_OR_NAMESPACE("lid_or_ns")
	,GUID("guid")
	,PROP_IDX("p_idx")	// short index
	;

	private final String sqlName;
	
	public final static NameIdColumn[] columns()
	{
		return(values().clone());
	}
	
	private NameIdColumn(String sn)
	{
		sqlName=sn;
	}
	
	public String toString()
	{
		return(sqlName);
	}
}
