/*
 * Switches for SQL debug logging; sqlStatementDebug is read once from a system property, and the
 * two default methods forward to isSqlStatementDebug and logSql under other names.
 */
package com.ixdaria.sharepoint;

public interface SqlDebugSettings
{
	static final boolean sqlStatementDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.debug.sqlStatement"));
	
	boolean isDebugEnabled();
	boolean isSqlStatementDebug();
	void logSql(String sSQL);

	default boolean isSqlStatementDebugEnabled() { return isSqlStatementDebug(); }
	default void logSqlStatement(String sql) { logSql(sql); }
}
