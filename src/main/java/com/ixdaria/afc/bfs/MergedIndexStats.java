// Written for this build: the statistics rows of a main index and its sub-indexes as one cursor (in no file); from its only caller, CloudBackupFileSystem.listStats.
package com.ixdaria.afc.bfs;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the given cursors one after another (null ones are skipped). getJobName/getDirId give
 * the index key of the cursor the last row came from, so a caller can tell which index a row
 * belongs to. refresh releases every cursor.
 */
public class MergedIndexStats extends DirIdResultSet
{
	private final List<DirIdResultSet> parts;

	private int index = 0;

	private DirIdResultSet lastPart = null;

	public MergedIndexStats(List<DirIdResultSet> parts)
	{
		super(null, null, null, null);
		this.parts = new ArrayList<DirIdResultSet>();
		for (DirIdResultSet part : parts)
		{
			if (part != null)
			{
				this.parts.add(part);
			}
		}
	}

	@Override
	public boolean hasNext()
	{
		while (index < parts.size())
		{
			if (parts.get(index).hasNext())
			{
				return true;
			}
			index++;
		}
		return false;
	}

	@Override
	public ResultSet next()
	{
		if (!hasNext())
		{
			return null;
		}
		lastPart = parts.get(index);
		return lastPart.next();
	}

	@Override
	public String getJobName()
	{
		return lastPart == null ? null : lastPart.getJobName();
	}

	@Override
	public void refresh()
	{
		for (DirIdResultSet part : parts)
		{
			part.refresh();
		}
		index = parts.size();
	}
}
