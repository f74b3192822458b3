package com.ixdaria.afc.db.sqlite;

import org.sqlite.SQLiteErrorCode;

/**
 * The SQLite result codes the table layer tests (the flattened copy of this class is
 * com.ixdaria.sharepoint.SqliteErrorCodes, whose checks it shares). Each check returns false for
 * a null code.
 */
public class SqliteErrorCodes extends com.ixdaria.sharepoint.SqliteErrorCodes
{
	/** Busy or locked: the statement may succeed when tried again a little later. */
	public static boolean isRetryable(SQLiteErrorCode errorCode)
	{
		return isBusy(errorCode) || isLocked(errorCode);
	}

	public static boolean isRetryableError(SQLiteErrorCode errorCode)
	{
		return isRetryable(errorCode);
	}

	/** Any constraint failure: NOT NULL, UNIQUE, PRIMARY KEY, FOREIGN KEY, CHECK, ... */
	public static boolean isConstraintViolation(SQLiteErrorCode errorCode)
	{
		return errorCode != null && errorCode.name().startsWith("SQLITE_CONSTRAINT");
	}

	public static boolean isConstraintError(SQLiteErrorCode errorCode)
	{
		return isConstraintViolation(errorCode);
	}

	public static boolean isUniqueConstraintError(SQLiteErrorCode errorCode)
	{
		return isUniqueViolation(errorCode);
	}
}
