/*
 * Reports both debug flags from their static property constants and writes SQL to standard output.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

public class SqlStatementLogger implements SqlDebugSettings
{
	@Override
	public boolean isDebugEnabled()
	{
		return DatabaseAccess.debugEnabled;
	}
	
	@Override
	public boolean isSqlStatementDebug()
	{
		return SqlDebugSettings.sqlStatementDebug;
	}
	
	/**
	 * Prints whatever it is given, regardless of the flags; the check is left to the caller.
	 */
	@Override
	public void logSql(String sSQL)
	{
		System.out.println(LogPrefixProvider.getPrefix() + " " + sSQL);
	}
}
