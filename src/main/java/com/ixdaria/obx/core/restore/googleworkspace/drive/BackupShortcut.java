package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

/**
 * Temporary-table rows of this type are kept in descending order of sName.
 */
@SortKeys( keys = "sName", orders = TemporaryTable$SortOrder.DESCEND )
public class BackupShortcut extends BackupFile implements TableRow<BackupFile>
{
	private BackupShortcut()
	{}

	public BackupShortcut( BackupFile bf )
	{
		super( bf );
	}

	/**
	 * Natural order by name (the sName sort key; the table reads the rows back descending), so the
	 * rows can live in a temporary table.
	 */
	@Override
	public int compareTo(BackupFile other)
	{
		return StringUtil.compareTo(getName(), other != null ? other.getName() : null);
	}
}
