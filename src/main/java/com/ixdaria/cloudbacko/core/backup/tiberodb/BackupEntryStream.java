/*
 * Wraps a data file's input stream so that closing it reports the item as backed up to its
 * tablespace lock, using the session's database. The report runs in finally, so it happens even
 * when closing the underlying stream throws.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class BackupEntryStream extends FilterInputStream
{
	private TiberoBackupItem item;
	final TiberoBackupSession session;

	BackupEntryStream(TiberoBackupSession s, InputStream pIs, TiberoBackupItem pTbi)
	{
		super(pIs);
		this.session = s;
		this.item = pTbi;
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
			if (this.item != null)
				this.item.markBackedUp(this.session.getDatabase(), this);
		}
	}
}
