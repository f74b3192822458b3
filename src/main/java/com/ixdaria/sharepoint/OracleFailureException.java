package com.ixdaria.sharepoint;

/**
 * An exception that provides information on a Oracle sql access error.
 */
public class OracleFailureException extends OracleSqlException
{
	public OracleFailureException(String sqlMessage)
	{
		super(sqlMessage);
	}
}
