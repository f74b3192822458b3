/*
 * A path item for the pg_dump tool: initialize returns the default name, and browse offers the
 * names with and without ".exe".
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

public class JPostgreSQLPgdumpPathItem extends JSQLDumpPathItem
{
	private static final String[] candidateNames = new String[] { "pg_dump.exe", "pg_dump" };

	@Override
	public String initialize()
	{
		return "pg_dump";
	}

	@Override
	protected List<String> browse()
	{
		return Arrays.asList(candidateNames);
	}
}
