// Written for this build, in no file: the two list orders its callers sort by - PolicyExecutor's
// profile files (newest name first: its first 14 are "the most recent", then one is kept per older
// month/year) and AbstractReport.listLogs' daily log files (by file name).
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;

import java.io.File;
import java.util.Comparator;

public final class BaseUtil
{
	/**
	 * Cloud files by name, highest first: date-stamped names (prefix + yyyy-MM-dd...) come newest
	 * first. A null name sorts last.
	 */
	public static final Comparator<FileAttribute> NAME_COMPARATOR = (a, b) -> Comparator.nullsLast(Comparator.<String>reverseOrder()).compare(a.getName(), b.getName());

	/**
	 * Local files by file name, in ascending order (daily logs "yyyy-MM-dd.log" come oldest first).
	 */
	public static final Comparator<File> FILE_COMPARATOR = Comparator.comparing(File::getName);

	private BaseUtil()
	{
	}
}
