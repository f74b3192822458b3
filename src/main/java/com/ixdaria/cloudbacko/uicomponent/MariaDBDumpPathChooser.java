package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * Dump-tool path chooser of the MariaDB restore server page (MySQLServerInfoPanel, which holds it
 * as a MySQLDumpPathChooser): MariaDB 10.5 and later ship mariadb-dump, earlier servers mysqldump,
 * so both are accepted (as JMariaDBDumpPathItem on the backup-set page).
 */
public class MariaDBDumpPathChooser extends MySQLDumpPathChooser
{
	private static final String[] executableNames = { "mariadb-dump.exe", "mariadb-dump", "mysqldump.exe", "mysqldump" };

	@Override
	public String initialize()
	{
		return "mariadb-dump";
	}

	@Override
	protected List<String> browsePath()
	{
		return Arrays.asList(executableNames);
	}
}
