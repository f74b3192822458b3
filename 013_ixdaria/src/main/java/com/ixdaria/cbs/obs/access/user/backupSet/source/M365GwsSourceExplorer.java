package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cbs.FilterTarget;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;
import java.util.stream.Collectors;

public abstract class M365GwsSourceExplorer extends SourceExplorer
{
	/**
	 * Plain case-sensitive startsWith match; an empty prefix keeps every path. Returns a new list
	 * and leaves the input unchanged.
	 */
	public static List<String> filterByPrefix(List<String> paths, String prefix)
	{
		return paths.stream().filter(path -> path.startsWith(prefix)).collect(Collectors.toList());
	}

	public static int getFilterStatus(BackupSet backupSet, FilterTarget fd)
	{
		return backupSet.calculateFilStatus(fd);
	}

	/**
	 * Wraps a bare path as a directory, so status is always computed as for a folder.
	 */
	public static int getFilterStatus(BackupSet backupSet, String dirPath)
	{
		return backupSet.calculateFilStatus(new Filterable$BasicDirectory(dirPath));
	}

	/**
	 * Status 1 is a match and 0 is no match; any other value counts as neither.
	 */
	public static boolean isFilterMatched(int status)
	{
		return status == 1;
	}

	public static boolean isFilterUnmatched(int status)
	{
		return status == 0;
	}
}
