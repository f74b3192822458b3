// Written for this build (file-index layer; in no file): one page of a file listing or search, as 008 RestoreSet,
// RestoreListUtil and BackupFileService use it - the entries of the page and the count the listing reports.
package com.ixdaria.afc.bfs;

import java.util.List;

public class BackupFileSearchResult
{
	private final List<BackupFile> files;

	private final long total;

	/**
	 * @param files the entries of this page
	 * @param total the count the listing reports (all matches, or the entries read when the listing does not page)
	 */
	public BackupFileSearchResult(List<BackupFile> files, long total)
	{
		this.files = files;
		this.total = total;
	}

	public List<BackupFile> getFiles()
	{
		return files;
	}

	public long getTotal()
	{
		return total;
	}

	/** Same as getTotal: the name the 007 server listings (ListBackupFile, RestoreSet) read it by. */
	public long getTotalCount()
	{
		return total;
	}

	public long getCount()
	{
		return getTotal();
	}
}
