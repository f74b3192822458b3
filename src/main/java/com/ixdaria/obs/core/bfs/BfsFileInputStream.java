// Written for this build (in no file): the index stream BackupFileManager.getIndexStream/getRIndexStream hand out
// (new BfsFileInputStream(manager, bfs, bfs.openStream(name, false))).
package com.ixdaria.obs.core.bfs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream of one of a backup set's index files that owns the opened set: closing it closes the
 * file and releases the set to its manager once (as BackupFileIterator.release does for a listing).
 */
class BfsFileInputStream extends FilterInputStream
{
	private final BackupFileManager store;
	private BackupSetBfs bfs;

	BfsFileInputStream(BackupFileManager store, BackupSetBfs bfs, InputStream in)
	{
		super(in);
		this.store = store;
		this.bfs = bfs;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			if (bfs != null)
			{
				store.releaseBFS(bfs);
				bfs = null;
			}
		}
	}
}
