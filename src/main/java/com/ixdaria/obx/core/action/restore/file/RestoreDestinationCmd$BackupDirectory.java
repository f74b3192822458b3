/*
 * Backup file row for a temporary table, ordered by full path, descending, both through its
 * sort-key annotation and through compareTo.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

@SortKeys(key="fullPath", order=TemporaryTable$SortOrder.DESCEND)
public class RestoreDestinationCmd$BackupDirectory extends BackupFile implements TableRow<RestoreDestinationCmd$BackupDirectory>
{

	public RestoreDestinationCmd$BackupDirectory()
	{
		super();
	}

	public RestoreDestinationCmd$BackupDirectory(BackupFile fFile)
	{
		super(fFile);
	}

	/** The in-memory order of the rows, as the sort key: full path, descending. */
	@Override
	public int compareTo(RestoreDestinationCmd$BackupDirectory other)
	{
		// Comparing other to this reverses string order, so "/a/b" sorts before "/a".
		return other.getFullPath().compareTo(getFullPath());
	}
}
