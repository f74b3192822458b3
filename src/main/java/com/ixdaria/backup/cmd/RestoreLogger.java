package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.PathUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Written for this build (no v10 copy has it): the log and path helpers of the Oracle restore
 * location (OracleRestoreConfig, "[RestoreLocation.Oracle.*]" lines), from its 012 twin
 * sharepoint.OracleUtils: log prints only when the Oracle utilities' debug property is on
 * (com.ixdaria.cloudbacko.core.bset.oracledb.utils.debug), sortPaths is its sortList (nulls
 * first), and the separator of a path is the built PathUtil's. Only the members its callers use.
 */
public class RestoreLogger
{
	private RestoreLogger()
	{
	}

	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.oracledb.utils.debug"));

	/** Prints a line of the restore location when the Oracle utilities' debug property is on. */
	public static void log(String message)
	{
		if (debugEnabled)
		{
			System.out.println(message);
		}
	}

	/** Sorts the paths in place, nulls first (a null list is left alone). */
	public static void sortPaths(List<String> paths)
	{
		if (paths != null)
		{
			Collections.sort(paths, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
		}
	}

	/** "\\" for a Windows path, "/" otherwise. */
	public static String getSeparator(String path)
	{
		return PathUtil.getSeparator(path);
	}
}
