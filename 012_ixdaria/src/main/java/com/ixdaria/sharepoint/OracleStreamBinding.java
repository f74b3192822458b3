/*
 * Pairs a stream callback with one path: construction calls the callback's prepare at once, and
 * later calls pass the database, or the database and a value, to it.
 */
package com.ixdaria.sharepoint;

class OracleStreamBinding
{
	private OracleStreamCallback source;
	private String path;
	
	OracleStreamBinding(OracleStreamCallback callback, String item)
	{
		source = callback;
		path = item;
		callback.prepare(item);
	}
	
	final void bindDb(OracleDB oracleDB)
	{
		source.bind(oracleDB);
	}

	final void bindDbValue(OracleDB oracleDB, Object oracleDBValue)
	{
		source.update(oracleDB, path, oracleDBValue);
	}
	
}
