package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

/**
 * The restore page's chooser of the pg_dump executable (RestoreTaskFactory, the PostgreSQL server
 * info panel), on the built SqlDumpPathChooser: the label and the accepted file names are those of
 * the backup set page's JPostgreSQLPgdumpPathItem ("pg_dump", "pg_dump.exe").
 */
public class PostgreSqlDumpPathChooser extends SqlDumpPathChooser
{
	private static final String[] executableNames = new String[] { "pg_dump.exe", "pg_dump" };

	@Override
	public String initialize()
	{
		return "pg_dump";
	}

	@Override
	protected List<String> browsePath()
	{
		return Arrays.asList(executableNames);
	}
}
