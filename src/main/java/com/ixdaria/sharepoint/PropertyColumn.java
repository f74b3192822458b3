/*
 * Column names for the property table. toString gives the SQL name, and NONE fills ordinal 0 so
 * ordinals work as 1-based JDBC indices.
 */
package com.ixdaria.sharepoint;

enum PropertyColumn
{
	NONE("none")
	,ID("id")
	,PROP_ID("prop_id")
	,PROP_TYPE("prop_type")
	,VALUE("value")
	,IS_NID("is_nid")
	;

	private final String sqlName;
	
	public final static PropertyColumn[] columns()
	{
		return(values().clone());
	}
	
	private PropertyColumn(String sn)
	{
		sqlName=sn;
	}
	
	public String toString()
	{
		return(sqlName);
	}
}
