/*
 * Sorts extended SQLite error codes into unique-violation, busy and locked groups; each test
 * returns false for null.
 */
package com.ixdaria.sharepoint;

import org.sqlite.SQLiteErrorCode;

public class SqliteErrorCodes
{
	/**
	 * Primary-key conflicts count as unique violations; plain SQLITE_CONSTRAINT and other
	 * constraint kinds do not.
	 */
	public static boolean isUniqueViolation(SQLiteErrorCode errorCode)
	{
		return errorCode != null && (errorCode == SQLiteErrorCode.SQLITE_CONSTRAINT_UNIQUE || errorCode == SQLiteErrorCode.SQLITE_CONSTRAINT_PRIMARYKEY);
	}
	
	/**
	 * Covers SQLITE_BUSY and its recovery, snapshot and timeout variants.
	 */
	public static boolean isBusy(SQLiteErrorCode errorCode)
	{
		return errorCode != null && (errorCode == SQLiteErrorCode.SQLITE_BUSY || errorCode == SQLiteErrorCode.SQLITE_BUSY_RECOVERY || errorCode == SQLiteErrorCode.SQLITE_BUSY_SNAPSHOT || errorCode == SQLiteErrorCode.SQLITE_BUSY_TIMEOUT);
	}
	
	public static boolean isLocked(SQLiteErrorCode errorCode)
	{
		return errorCode != null && (errorCode == SQLiteErrorCode.SQLITE_LOCKED || errorCode == SQLiteErrorCode.SQLITE_LOCKED_SHAREDCACHE || errorCode == SQLiteErrorCode.SQLITE_LOCKED_VTAB);
	}
	
	
}
