// Written for this build (in no file): the chained file cursor the 007 BackupSetIndex (MultiBackupFileIterator) and
// BackupSetIndexDB (ChainedBackupFileIterator - pointed here) return from their listings; only the constructor they call.
package com.ixdaria.afc.bfs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Returns the entries of several cursors one cursor after the other, in list order (the callers put the folders'
 * cursor before the files'). Each cursor applies its own filter. Closing it closes every cursor of the list.
 */
public class MultiBackupFileIterator extends BackupFileCursor
{
	private final List<? extends BackupFileCursor> cursors;

	public MultiBackupFileIterator(List<? extends BackupFileCursor> cursors)
	{
		super(chain(cursors), null);
		this.cursors = cursors;
	}

	private static Iterator<BackupFile> chain(final List<? extends BackupFileCursor> cursors)
	{
		return new Iterator<BackupFile>()
		{
			private int index = 0;

			@Override
			public boolean hasNext()
			{
				while (index < cursors.size())
				{
					BackupFileCursor cursor = cursors.get(index);
					if (cursor != null && cursor.hasNext())
						return true;
					index++;
				}
				return false;
			}

			@Override
			public BackupFile next()
			{
				if (!hasNext())
					throw new NoSuchElementException("[MultiBackupFileIterator.next] There are no more elements to iterate");
				return cursors.get(index).nextFile();
			}
		};
	}

	@Override
	public void close()
	{
		super.close();
		for (BackupFileCursor cursor : new ArrayList<BackupFileCursor>(cursors))
		{
			if (cursor != null)
				cursor.close();
		}
	}
}
