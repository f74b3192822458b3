package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * Dump-tool path field of a MariaDB backup set (JBSetGeneralPanel). MariaDB 10.5 and later ship
 * the dump tool as mariadb-dump, earlier servers as mysqldump (the MariaDB settings' default path
 * names mysqldump), so the chooser accepts both, on Windows and elsewhere.
 */
public class JMariaDBDumpPathItem extends JSQLDumpPathItem
{
	private static final String[] executableNames = { "mariadb-dump.exe", "mariadb-dump", "mysqldump.exe", "mysqldump" };

	@Override
	public String initialize()
	{
		return "mariadb-dump";
	}

	@Override
	protected List<String> browse()
	{
		return Arrays.asList(executableNames);
	}
}
