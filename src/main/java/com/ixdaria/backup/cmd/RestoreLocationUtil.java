package com.ixdaria.backup.cmd;

import java.io.File;

/**
 * Checks on the Oracle restore location: the backed-up database configuration file ("cfg" entry of
 * the restore info) that OracleRestoreConfig.setRestoreConfig receives, and the table list kept
 * beside it. Written from its callers (OracleRestoreConfig): in no file.
 */
public final class RestoreLocationUtil
{
	/** The table (tablespace) list file, kept in the folder of the configuration file. */
	public static final String TABLE_LIST_FILE = "tables.xml";

	private RestoreLocationUtil() {}

	/** The table list beside the configuration file at the location. */
	public static String getTableListPath(String restoreLocation)
	{
		File parent = new File(restoreLocation).getAbsoluteFile().getParentFile();
		return new File(parent, TABLE_LIST_FILE).getPath();
	}

	/** A location is valid when it names an existing configuration file. */
	public static boolean isValidLocation(String restoreLocation)
	{
		return restoreLocation != null && !"".equals(restoreLocation.trim()) && new File(restoreLocation).isFile();
	}

	/** A location can be restored from when it is valid, readable and has its table list. */
	public static boolean isRestorableLocation(String restoreLocation)
	{
		return isValidLocation(restoreLocation) && new File(restoreLocation).canRead() && new File(getTableListPath(restoreLocation)).isFile();
	}
}
