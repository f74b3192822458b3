package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * Dump-tool path item of a MariaDB backup set. MariaDB backs up with mysqldump (the 005 twin
 * MariaDbBackup's "BS_MARIADB_MYSQLDUMP_NOT_FOUND"), so the chooser accepts the mysqldump names,
 * as JPostgreSQLPgdumpPathItem does for pg_dump.
 */
public class JMariaDBDumpPathItem extends JSQLDumpPathItem
{
	private static final String[] candidateNames = new String[] { "mysqldump.exe", "mysqldump" };

	@Override
	public String initialize()
	{
		return "mysqldump";
	}

	@Override
	protected List<String> browse()
	{
		return Arrays.asList(candidateNames);
	}
}
