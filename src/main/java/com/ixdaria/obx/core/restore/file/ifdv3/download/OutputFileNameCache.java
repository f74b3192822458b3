/*
 * Keeps the first output name recorded for each file id in a temporary database table, so later
 * requests for the same id get that name back.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

// cache of output file names by file id
public class OutputFileNameCache
{
	private TemporaryTable<OutputFileNameRow> table;
	
	public OutputFileNameCache(TemporaryTableManager tempDb)
	{
		this.table = new TemporaryTable<OutputFileNameRow>(tempDb, OutputFileNameRow.class, true, 0);
	}

	public String getFileName(long fileId)
	{
		OutputFileNameRow row = this.table.find(new OutputFileNameRow(fileId));
		return (row != null) ? row.getName() : null;
	}
	
	/**
	 * An existing name wins and the passed name is ignored; otherwise the passed name is stored
	 * and returned.
	 */
	public String getOrAddFileName(long fileId, String name)
	{
		String cacheName = getFileName(fileId);
		if (cacheName != null)
		{
			return cacheName;
		}
		else
		{
			this.table.insert(new OutputFileNameRow(fileId, name));
			return name;
		}
	}
	
	/**
	 * Drops the whole table; RestoreDownloader calls this during shutdown.
	 */
	public void clear()
	{
		this.table.drop();
	}
}
