// MergedBackupJobInfoIterator: the backup job info rows of several sub-indexes merged through a temporary table, in the table's order (block seq, block start, in-job); written for this build, in no file (caller: 008 IntegrityCheck.getBackupJobInfo).
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.NoSuchElementException;

public class MergedBackupJobInfoIterator implements RowIterator<BackupJobInfoIterator$BackupJobInfo>
{
	private final TemporaryTable<BackupJobInfoIterator$BackupJobInfo> table;
	private RowIterator<BackupJobInfoIterator$BackupJobInfo> rows = null;

	public MergedBackupJobInfoIterator(TempDatabase tempDb)
	{
		this.table = tempDb.createTable(BackupJobInfoIterator$BackupJobInfo.class);
	}

	/** Copies every row of one listing into the table and closes the listing. */
	public void add(RowIterator<?> listing)
	{
		if (listing == null)
		{
			return;
		}
		try
		{
			while (listing.hasNext())
			{
				table.insert((BackupJobInfoIterator$BackupJobInfo) listing.next());
			}
		}
		finally
		{
			listing.close();
		}
	}

	@Override
	public boolean hasNext()
	{
		if (rows == null)
		{
			rows = table.list();
		}
		return rows.hasNext();
	}

	@Override
	public BackupJobInfoIterator$BackupJobInfo next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException();
		}
		return rows.next();
	}

	/** Ends the listing and drops the temporary table. */
	@Override
	public void close()
	{
		if (rows != null)
		{
			rows.close();
			rows = null;
		}
		table.drop();
	}
}
