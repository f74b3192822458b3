/*
 * Presents one row's column values and its entry type to BackupFileFilter.accepts as a
 * FilterableFile.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterFile;

public class SqlFilterTarget extends SqlFilterFile implements FilterableFile
{
	protected SqlFilterTarget(BackupFileFilter filter, String[] values, TYPE type)
	{
		super(values, type);
	}

}
