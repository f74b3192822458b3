package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * mysqldump path chooser of the MySQL restore server page (MySQLServerInfoPanel), as PgDumpTool is
 * PostgreSQL's: the chooser accepts the mysqldump executable (Windows, NetWare, Unix names, as the
 * backup-set page's JMySQLDumpPathItem).
 */
public class MySQLDumpPathChooser extends SqlDumpPathChooser
{
	private static final String[] executableNames = { "mysqldump.exe", "mysqldump.nlm", "mysqldump" };

	@Override
	public String initialize()
	{
		return "mysqldump";
	}

	@Override
	protected List<String> browsePath()
	{
		return Arrays.asList(executableNames);
	}
}
