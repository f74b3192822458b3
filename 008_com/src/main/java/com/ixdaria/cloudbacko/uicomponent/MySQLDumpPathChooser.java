package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * The restore page's chooser of the mysqldump executable (MySQLServerInfoPanel), on the built
 * SqlDumpPathChooser: the label and the accepted file names are those of the backup set page's
 * JMySQLDumpPathItem ("mysqldump", "mysqldump.exe", "mysqldump.nlm").
 */
public class MySQLDumpPathChooser extends SqlDumpPathChooser
{
	private static final String[] executableNames = new String[] { "mysqldump.exe", "mysqldump.nlm", "mysqldump" };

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
