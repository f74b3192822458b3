package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * An exception that provides information on a Oracle sql access error.
 */
public class OracleSqlException extends SQLException
{
	public OracleSqlException(String sqlMessage)
	{
		super(sqlMessage);
	}
}
