package com.ixdaria.backup.cmd;

/**
 * The connection values a new Oracle database backup set starts with (the 012 flattened OracleDB
 * twin's getDefaultUser/Password/Host/Port constants; its local SID lookup reads the Oracle
 * environment, here the ORACLE_SID variable).
 */
public class OracleDefaults
{
	public static String getDefaultLoginId()
	{
		return "system";
	}

	public static String getDefaultPassword()
	{
		return "";
	}

	public static String getDefaultHost()
	{
		return "127.0.0.1";
	}

	public static String getDefaultPort()
	{
		return "1521";
	}

	/** The SID of the local database named by ORACLE_SID, in lower case; "" when it is not set. */
	public static String getDefaultSid()
	{
		String sid = System.getenv("ORACLE_SID");
		return sid == null ? "" : sid.trim().toLowerCase();
	}
}
